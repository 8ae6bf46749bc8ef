/*
 * Turns the yp_info text of a TrainInfo into seat entries and answers per-type ticket counts from
 * text with the same layout, in every case reading it as 10-character groups. parseTrainSeat
 * builds one entry per group and passes each type char and count to setSeatTypeNum, which applies
 * the 3000 rule and picks seatName. The two static count methods scan a raw string without
 * building entries.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车厢座位解析过滤类
 *
 * 这里保存座位类型以及余票情况
 */
public class TrainSeat implements Serializable {

    public TrainSeat() {
    }

    /**
     * canWebBuy is true only when TrainInfo's canWebBuy text equals "Y" exactly; a lowercase y or
     * null gives false.
     */
    private boolean canWebBuy;

    private String seatName;
    private char seatType;                    //座位id
    private float seatPrice;              //座位价格
    private int seatNum;                   //余票
    private String seatText;            //座位描述
    private char type;                      //和seatType一样

    private char seatTypeValue;

    /**
     * Stores the values as given, without the 3000 adjustment; canWebBuy, type and seatTypeValue
     * keep their defaults.
     */
    public TrainSeat(String seatName, char seatType, float seatPrice, int seatNum, String seatText) {
        this.seatName = seatName;
        this.seatType = seatType;
        this.seatPrice = seatPrice;
        this.seatNum = seatNum;
        this.seatText = seatText;
    }

    /**
     * yp_info 中每个座位占 10 个字符：1 位座位类型，5 位价格（单位为 0.1 元），4 位余票数；
     * 余票数不小于 3000 时表示无座。
     *
     * @param trainInfoItem
     * @return
     */

    public static List<TrainSeat> parseTrainSeat(TrainInfo trainInfoItem) {

        // Returns null, not an empty list, when trainInfoItem is null.
        List<TrainSeat> trainSeats = null;

        if (trainInfoItem == null) {
            return trainSeats;
        }
        trainSeats = new ArrayList<>();
        String up_down_gates = trainInfoItem.getSeat_feature();
        String seatTypes = trainInfoItem.getSeat_types();
        String seatFeature = trainInfoItem.getSeat_feature();
        String yp_info = trainInfoItem.getYp_info();
        String yp_ex = trainInfoItem.getYp_ex();

        boolean canWebBuy = "Y".equals(trainInfoItem.getCanWebBuy());

        int index = 0;

        // The number of groups read comes from the length of seatTypes, not yp_info, so yp_info
        // needs ten characters per seatTypes char or substring throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < seatTypes.length(); i++) {

            TrainSeat trainSeat = new TrainSeat();
            trainSeat.setCanWebBuy(canWebBuy);
            char seatTypeValue = yp_info.charAt(index++);
            trainSeat.setSeatTypeValue(seatTypeValue);
            String price = yp_info.substring(index, index + 5);
            index += 5;
            String num = yp_info.substring(index, index + 4);
            index += 4;
            // Example: group O003450021 gives type O, price text 00345 and count 0021, so
            // floatPrice is 345 / 10 = 34.5 and setSeatTypeNum gets 21; non-numeric text throws
            // NumberFormatException out of this method.
            float floatPrice = Float.parseFloat(price) / 10f;
            trainSeat.setSeatPrice(floatPrice);
            trainSeat.setType(seatTypeValue);
            trainSeat.setSeatTypeNum(seatTypeValue, Integer.parseInt(num));
            trainSeats.add(trainSeat);
        }

        return trainSeats;
    }

    /**
     * Returns the raw count of every group whose type char matches, in order, without the 3000
     * adjustment, and a single 0 when none match; O003450021O003453005 with O gives [21, 3005].
     */
    public static List<Integer> getCountArrayForType(String ypInfo, char seatType) {
        List<Integer> list = new ArrayList<>();
        int num = 0;
        int index = 0;
        // A one-character tail is skipped, but a leftover of two to nine characters makes
        // substring throw.
        while (index < ypInfo.length() - 1) {
            char seatTypeValue = ypInfo.charAt(index++);
            String price = ypInfo.substring(index, index + 5);
            index += 5;
            String numStr = ypInfo.substring(index, index + 4);
            index += 4;
            try {
                // On a non-numeric count the trace is printed and num keeps the previous group's
                // value, 0 for the first group.
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (seatTypeValue == seatType) {
                list.add(num);
            }
        }
        if (list.size() == 0) {
            list.add(0);
        }

        return list;
    }

    /**
     * Returns the adjusted count of the first matching group, where a count of 3000 or more loses
     * 3000 and becomes type W; 1001203010 gives 10 under W only. Empty input returns 0, and with
     * no match num holds the last group read.
     */
    public static int getCountForType(String ypInfo, char seatType) {
        int num = 0;
        char seatTypeValue;
        int index = 0;
        while (index < ypInfo.length() - 1) {
            seatTypeValue = ypInfo.charAt(index++);
            String price = ypInfo.substring(index, index + 5);
            index += 5;
            String numStr = ypInfo.substring(index, index + 4);
            index += 4;
            try {
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (num >= 3000) {
                // 余票数不小于 3000 表示无座，按 'W' 计
                num -= 3000;
                seatTypeValue = 'W';
            }
            if (seatTypeValue == seatType) {
                break;
            }
        }
        return num;
    }


    /**
     * Maps only seatType, so a seat whose count was 3000 or more still reports its underlying
     * type, and a char outside the nine cases returns an empty string.
     */
    public String getRealSeatName() {
        String returnText = "";
        switch (seatType) {
            case 'M':
                returnText = "一等座";
                break;
            case 'O':
                returnText = "二等座";
                break;
            case 'P':
                returnText = "特等座";
                break;

            case '3':
                returnText = "硬卧";
                break;
            case '4':
                returnText = "软卧";
                break;
            case '1':
                returnText = "硬座";
                break;
            case '2':
                returnText = "软座";
                break;
            case '9':
                returnText = "商务座";
                break;
            case '6':
                returnText = "高级软卧";
                break;
        }
        return returnText;
    }

    //====================Getter and Setter===========================

    public boolean isCanWebBuy() {
        return canWebBuy;
    }

    public void setCanWebBuy(boolean canWebBuy) {
        this.canWebBuy = canWebBuy;
    }

    public String getSeatName() {
        return seatName;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public float getSeatPrice() {
        return seatPrice;
    }

    public String getSeatText() {
        return seatText;
    }

    public char getSeatType() {
        return seatType;
    }

    public char getSeatTypeValue() {
        return seatTypeValue;
    }

    public char getType() {
        return type;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public void setSeatPrice(float seatPrice) {
        this.seatPrice = seatPrice;
    }

    public void setSeatText(String seatText) {
        this.seatText = seatText;
    }

    /**
     * For a char outside the nine cases with a count under 3000, seatName is left unchanged, which
     * is null for an entry built by parseTrainSeat.
     */
    public void setSeatTypeNum(char seatType, int seatNum) {
        this.seatType = seatType;
        this.seatNum = seatNum;
        if (seatNum >= 3000) {
            // 余票数不小于 3000 表示无座
            this.seatNum -= 3000;
            this.seatName = "无座";
        } else {
            switch (seatType) {
                case 'M':
                    seatName = "一等座";
                    break;
                case 'O':
                    seatName = "二等座";
                    break;
                case 'P':
                    seatName = "特等座";
                    break;

                case '3':
                    seatName = "硬卧";
                    break;
                case '4':
                    seatName = "软卧";
                    break;
                case '1':
                    seatName = "硬座";
                    break;
                case '2':
                    seatName = "软座";
                    break;
                case '9':
                    seatName = "商务座";
                    break;
                case '6':
                    seatName = "高级软卧";
                    break;
            }
        }
    }

    public void setSeatTypeValue(char seatTypeValue) {
        this.seatTypeValue = seatTypeValue;
    }

    public void setType(char type) {
        this.type = type;
    }
}
