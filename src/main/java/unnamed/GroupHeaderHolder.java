/*
 * Holds the views of the floating group header and forwards taps on it. updateHeader binds group
 * data into getView and records the group's position with setPosition. A tap on the root view
 * passes that position to the GroupSelectListener, which is the same handler the list rows use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for group header
 */
public class GroupHeaderHolder implements View.OnClickListener {

    private final Context context;
    private final View rootView;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    ImageView iconView;
    private final GroupSelectListener selectListener;
    /**
     * Starts at 0 and follows the top group only as updateHeader calls setPosition.
     */
    private int position;

    public GroupHeaderHolder(Context context, View rootView, GroupSelectListener listener) {
        this.context = context;
        this.rootView = rootView;
        this.selectListener = listener;

        titleView = (TextView) this.rootView
                .findViewById(R.id.row_traffic_list_group_title);
        subtitleView = (TextView) this.rootView
                .findViewById(R.id.row_traffic_list_group_subtitle);
        valueView = (TextView) this.rootView
                .findViewById(R.id.row_traffic_list_group_value);
        iconView = (ImageView) this.rootView.findViewById(R.id.list_row_expand_indicator);

        // Only the root view is registered, which is why onClick checks for it.
        this.rootView.setOnClickListener(GroupHeaderHolder.this);
    }

    View getView() {
        return this.rootView;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setVisibility(int visibility) {
        this.rootView.setVisibility(visibility);
    }

    /**
     * Takes a drawable resource id, such as the open or closed expand indicator chosen by
     * updateHeader.
     */
    void setIconResource(int icon) {
        this.iconView.setImageResource(icon);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (v.equals(rootView) && this.selectListener != null) {
            this.selectListener.onGroupSelected(this.position);
        }
    }
}
