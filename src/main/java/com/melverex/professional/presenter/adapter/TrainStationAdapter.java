package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.widget.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车站列表: with the full list, three grid sections come first - current (0, the station already
 * chosen for the side being picked), history (1, rows of type 1) and hot (2, rows of type 2) - then
 * every other station in the given order (sorted by letter), with a letter header above the first
 * station of each letter. Sections without stations are left out. Search results show no sections.
 */
public class TrainStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_STATION = 1;
    private static final String[] SECTION_TITLES = {"当前车站", "历史车站", "热门车站"};

    // Section codes (0, 1, 2) of the grid rows on top, in display order
    private List<Integer> sectionTypes = new ArrayList<>();
    /**
     * Parallel to sectionTypes: entry i holds the grid stations of the section at position i. Both
     * lists grow only together in addSection and are cleared together in updateData.
     */
    private List<List<TrainStation>> sectionStations = new ArrayList<>();
    // The station rows below the sections
    private List<TrainStation> stations = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public TrainStationAdapter() {
    }

    /**
     * @param list the stations to show
     * @param isSearchResult false for the full list (the sections are built from it), true for a
     *                       search result (listed without sections)
     */
    public void updateData(List<TrainStation> list, boolean isSearchResult) {
        sectionTypes.clear();
        sectionStations.clear();
        // A new list, never the caller's. Only stations whose type is null or not 1 or 2 land
        // here.
        stations = new ArrayList<>();
        List<TrainStation> current = new ArrayList<>();
        List<TrainStation> history = new ArrayList<>();
        List<TrainStation> hot = new ArrayList<>();
        if (list != null) {
            for (TrainStation station : list) {
                // Search results are split the same way, but their type 1 and 2 stations are not
                // shown at all, since no sections are built for a search.
                Integer type = station.getType();
                if (type != null && type == 1) {
                    history.add(station);
                } else if (type != null && type == 2) {
                    hot.add(station);
                } else {
                    stations.add(station);
                }
            }
        }
        if (!isSearchResult) {
            // The current section shows the start station while the start side is being picked,
            // otherwise the end station. It comes from PublicData, not from list.
            TrainStation selected = PublicData.getInstance().isStartTrainStation()
                    ? PublicData.getInstance().getStartStation() : PublicData.getInstance().getEndStation();
            if (selected != null) {
                current.add(selected);
            }
            // Sections are added in the fixed order 0, 1, 2, and empty ones are skipped. A code's
            // position can therefore shift, so getPositionForSection looks it up.
            addSection(0, current);
            addSection(1, history);
            addSection(2, hot);
        }
        notifyDataSetChanged();
    }

    private void addSection(int type, List<TrainStation> list) {
        if (list.size() > 0) {
            sectionTypes.add(type);
            sectionStations.add(list);
        }
    }

    /**
     * @param section a section code (0 current, 1 history, 2 hot) or the char code of a capital
     *                letter or '#'
     * @return the position of that section or of the first station with that letter, -1 if none
     */
    public int getPositionForSection(int section) {
        // Section codes are below 3, and '#' and capital letters have char codes of 35 and up, so
        // they never collide. A section that was left out gives -1 from indexOf.
        if (section < 3) {
            return sectionTypes.indexOf(section);
        }
        for (int i = 0; i < stations.size(); i++) {
            String letters = stations.get(i).getSortLetters();
            // Only the first sort letter is compared, upper-cased. The result counts the section
            // rows above: with 2 sections and the first 'B' station at index 5, 'B' gives 7.
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return sectionTypes.size() + i;
            }
        }
        return -1;
    }

    /**
     * @return the TrainStation of a station row, null for a section row
     */
    public Object getItem(int position) {
        // Positions below the section count are grid rows and have no single station.
        if (position < sectionTypes.size()) {
            return null;
        }
        return stations.get(position - sectionTypes.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position < sectionTypes.size() ? VIEW_TYPE_SECTION : VIEW_TYPE_STATION;
    }

    @Override
    public int getItemCount() {
        return sectionTypes.size() + stations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_SECTION) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_train_station_section, parent, false));
        }
        return new StationViewHolder(inflater.inflate(R.layout.item_train_station, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionViewHolder) {
            final SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            // Section rows take positions 0 to sectionTypes.size() - 1, so position indexes both
            // parallel lists directly.
            final int type = sectionTypes.get(position);
            final List<TrainStation> list = sectionStations.get(position);
            sectionHolder.title.setText(SECTION_TITLES[type]);
            sectionHolder.adapter.setStations(list);
            sectionHolder.adapter.notifyDataSetChanged();
            // Set again on every bind because type and list are captured. A recycled holder would
            // otherwise report the stations of its previous section.
            sectionHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int gridPosition, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSectionClick(type, list.get(gridPosition));
                    }
                }
            });
        } else {
            StationViewHolder stationHolder = (StationViewHolder) holder;
            int index = position - sectionTypes.size();
            TrainStation station = stations.get(index);
            String letter = station.getSortLetters();
            // The letter header shows above the first station of each letter
            boolean first = index == 0 || letter == null || !letter.equals(stations.get(index - 1).getSortLetters());
            stationHolder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
            stationHolder.letter.setText(letter);
            stationHolder.name.setText(station.getStationName());
            stationHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, not at bind time, so it follows
                        // moved rows. It includes the section rows, as getItem expects.
                        onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * A station row was tapped; getItem(position) gives its station.
         */
        void onItemClick(View view, int position);

        /**
         * A station in a grid section was tapped.
         *
         * @param type 0 current, 1 history, 2 hot
         */
        void onSectionClick(int type, TrainStation entity);
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ScrollGridView grid;
        GridStationAdapter adapter;

        SectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_train_station_section_title);
            grid = (ScrollGridView) itemView.findViewById(R.id.item_train_station_section_grid);
            adapter = new GridStationAdapter(itemView.getContext());
            grid.setAdapter(adapter);
        }
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        TextView letter;
        TextView name;

        StationViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.item_train_station_letter);
            name = (TextView) itemView.findViewById(R.id.item_train_station_name);
        }
    }
}
