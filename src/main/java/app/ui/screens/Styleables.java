package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.R;

/**
 * Attribute sets that the custom views read by index.
 */
public class Styleables {
    public static final int[] RatioLayout = {R.attr.ratio_width, R.attr.ratio_height};
    public static final int[] ExpandIconView = {R.attr.eiv_roundedCorners, R.attr.eiv_animateColor, R.attr.eiv_color,
            R.attr.eiv_colorLess, R.attr.eiv_colorMore, R.attr.eiv_animationDuration, R.attr.eiv_padding};
}
