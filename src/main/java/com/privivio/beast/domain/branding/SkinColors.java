package com.privivio.beast.domain.branding;

import android.graphics.Color;

/**
 * The user's skin colours. The server sends each as a "#RRGGBB" string; the setters store the
 * parsed colour int.
 */
public class SkinColors {
    public Integer headerBackgroundColor;
    public Integer tintedHeaderBackgroundColor;
    public Integer headerTextColor;
    public Integer footerBackgroundColor;
    public Integer footerTextColor;

    public void setHeaderBackgroundColor(String value) {
        headerBackgroundColor = Color.parseColor(value);
    }

    public void setTintedHeaderBackgroundColor(String value) {
        tintedHeaderBackgroundColor = Color.parseColor(value);
    }

    public void setHeaderTextColor(String value) {
        headerTextColor = Color.parseColor(value);
    }

    public void setFooterBackgroundColor(String value) {
        footerBackgroundColor = Color.parseColor(value);
    }

    public void setFooterTextColor(String value) {
        footerTextColor = Color.parseColor(value);
    }
}
