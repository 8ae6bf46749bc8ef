/*
 * Stand-in for the ticket service: its station list and timetable, read from stubs/data, and the
 * seats left on each run of each train, kept in memory.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Timetable {

    /** Fare of each seat type, in yuan per km. */
    private static final Map<Character, Double> FARES = new HashMap<>();

    static {
        FARES.put('9', 1.33);
        FARES.put('P', 0.85);
        FARES.put('M', 0.71);
        FARES.put('O', 0.42);
        FARES.put('6', 0.50);
        FARES.put('4', 0.29);
        FARES.put('3', 0.19);
        FARES.put('2', 0.17);
        FARES.put('1', 0.11);
    }

    static final class Stop {
        String name;
        String code;
        /** HH:mm as written in the timetable, "----" where the train does not arrive or leave. */
        String arrive;
        String depart;
        int km;
        /** Minutes from midnight of the day the train leaves its first stop. */
        int arriveAt;
        int departAt;
    }

    static final class Train {
        String code;
        String trainNo;
        /** The seat types, in the order of yp_info, e.g. "9MO". */
        String seatTypes;
        int[] seats;
        final List<Stop> stops = new ArrayList<>();

        /** @return the index of the stop at the station of that telecode, or -1 */
        int indexOf(String telecode) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).code.equals(telecode)) {
                    return i;
                }
            }
            return -1;
        }

        /** @return the price of a seat type between two stops, in tenths of a yuan, rounded to half a yuan */
        int price(char seatType, int from, int to) {
            double yuan = (stops.get(to).km - stops.get(from).km) * FARES.get(seatType);
            return (int) Math.round(yuan * 2) * 5;
        }
    }

    /** The text of station_name.js, served as it is. */
    final String stationList;
    /** Telecode of each station, by name. */
    final Map<String, String> codes = new HashMap<>();
    final List<Train> trains = new ArrayList<>();
    /** Seats left, by train_no + date the run leaves its first stop (yyyyMMdd) + seat type. */
    private final Map<String, Integer> left = new HashMap<>();

    Timetable(File dir) throws IOException {
        stationList = read(new File(dir, "station_name.js"));
        for (String entry : stationList.split("'")[1].split("@")) {
            String[] fields = entry.split("\\|");
            if (fields.length == 6) {
                codes.put(fields[1], fields[2]);
            }
        }
        Train train = null;
        for (String line : read(new File(dir, "timetable.txt")).split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("train ")) {
                String[] fields = line.split(" +");
                train = new Train();
                train.code = fields[1];
                train.trainNo = fields[2];
                train.seatTypes = "";
                train.seats = new int[fields.length - 3];
                for (int i = 3; i < fields.length; i++) {
                    train.seatTypes += fields[i].charAt(0);
                    train.seats[i - 3] = Integer.parseInt(fields[i].substring(2));
                }
                trains.add(train);
                continue;
            }
            String[] fields = line.split(",");
            Stop stop = new Stop();
            stop.name = fields[0];
            stop.code = codes.get(fields[0]);
            if (stop.code == null) {
                throw new IOException("timetable.txt: " + fields[0] + " is not in station_name.js");
            }
            stop.arrive = fields[1];
            stop.depart = fields[2];
            stop.km = Integer.parseInt(fields[3]);
            int at = train.stops.isEmpty() ? 0 : train.stops.get(train.stops.size() - 1).departAt;
            stop.arriveAt = stop.arrive.equals("----") ? -1 : after(at, stop.arrive);
            stop.departAt = stop.depart.equals("----") ? stop.arriveAt : after(Math.max(at, stop.arriveAt), stop.depart);
            if (stop.arriveAt < 0) {
                stop.arriveAt = stop.departAt;
            }
            train.stops.add(stop);
        }
    }

    /** @return the first moment at or after "at" (minutes) whose time of day is hhmm (HH:mm) */
    private static int after(int at, String hhmm) {
        int time = at / 1440 * 1440 + Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
        return time < at ? time + 1440 : time;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** @return the train of that train_no, or null */
    Train train(String trainNo) {
        for (Train train : trains) {
            if (train.trainNo.equals(trainNo)) {
                return train;
            }
        }
        return null;
    }

    /** @return the seats of a seat type left on the run of the train that leaves its first stop on startDate (yyyyMMdd) */
    synchronized int seatsLeft(Train train, String startDate, char seatType) {
        Integer seats = left.get(train.trainNo + startDate + seatType);
        return seats != null ? seats : train.seats[train.seatTypes.indexOf(seatType)];
    }

    /**
     * Takes seats of a seat type on a run (for bookings).
     *
     * @param startDate the day the run leaves its first stop, yyyyMMdd (start_train_date)
     * @return false, taking none, when the train has no such seat type or fewer seats are left
     */
    synchronized boolean takeSeats(String trainNo, String startDate, char seatType, int count) {
        Train train = train(trainNo);
        if (train == null || train.seatTypes.indexOf(seatType) < 0) {
            return false;
        }
        int seats = seatsLeft(train, startDate, seatType);
        if (seats < count) {
            return false;
        }
        left.put(trainNo + startDate + seatType, seats - count);
        return true;
    }

    /** @return a price in tenths of a yuan as the services print it, e.g. 553.5 */
    static String yuan(int tenths) {
        return tenths / 10 + "." + tenths % 10;
    }
}
