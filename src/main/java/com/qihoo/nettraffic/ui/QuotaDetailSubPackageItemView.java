/*
 * A horizontal list row that inflates quota_subpackage_item into itself and exposes its child
 * views so QuotaDetailFragment can fill them. The top and bottom connector lines can be hidden so
 * the first and last rows of the list end cleanly.
 */
package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuotaDetailSubPackageItemView extends LinearLayout {

    private View topLeftLine;
    private ImageView leftIconImage;
    private View bottomLeftLine;
    private TextView nameText;
    private TextView detailText;

    public QuotaDetailSubPackageItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Full width and wrap-content height, so each row stretches across the list it is added
        // to.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Using this as the root attaches the inflated children to this LinearLayout, which is why
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.quota_subpackage_item, this);

        topLeftLine = findViewById(R.id.top_left_line);
        leftIconImage = (ImageView) findViewById(R.id.left_icon_image);
        bottomLeftLine = findViewById(R.id.bottom_left_line);
        nameText = (TextView) findViewById(R.id.name_text);
        detailText = (TextView) findViewById(R.id.detail_text);
    }

    public void setTopLeftLineVisibility(int visibility) {
        topLeftLine.setVisibility(visibility);
    }

    public void setBottomLeftLineVisibility(int visibility) {
        bottomLeftLine.setVisibility(visibility);
    }

    public ImageView getLeftIconImageView() {
        return leftIconImage;
    }

    public TextView getNameTextView() {
        return nameText;
    }

    public TextView getDetailTextView() {
        return detailText;
    }

}
