package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 2130968700;
        public static final int cardCornerRadius = 2130968701;
        public static final int cardElevation = 2130968702;
        public static final int cardMaxElevation = 2130968704;
        public static final int cardPreventCornerOverlap = 2130968705;
        public static final int cardUseCompatPadding = 2130968706;
        public static final int cardViewStyle;
        public static final int contentPadding = 2130968801;
        public static final int contentPaddingBottom = 2130968802;
        public static final int contentPaddingLeft = 2130968803;
        public static final int contentPaddingRight = 2130968804;
        public static final int contentPaddingTop = 2130968805;

        static {
            cardViewStyle = 2130968707;
        }

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background;
        public static final int cardview_light_background;
        public static final int cardview_shadow_start_color;
        public static final int cardview_shadow_end_color;

        static {
            cardview_dark_background = 2131099695;
            cardview_light_background = 2131099696;
            cardview_shadow_start_color = 2131099698;
            cardview_shadow_end_color = 2131099697;
        }

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_default_elevation = 2131165929;
        public static final int cardview_default_radius = 2131165930;
        public static final int cardview_compat_inset_shadow;

        static {
            cardview_compat_inset_shadow = 2131165928;
        }

        private dimen() {}
    }

    public static final class style {
        public static final int CardView;
        public static final int CardView_Dark = 2131951846;
        public static final int CardView_Light = 2131951847;
        public static final int Base_CardView = 2131951634;

        static {
            CardView = 2131951845;
        }

        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minWidth;
        public static final int CardView_android_minHeight;
        public static final int CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius;
        public static final int CardView_cardElevation;
        public static final int CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding;
        public static final int CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop;

        static {
            int[] cardViewAttrs = new int[13];
            cardViewAttrs[0] = 16843071;
            cardViewAttrs[1] = 16843072;
            cardViewAttrs[2] = 2130968700;
            cardViewAttrs[3] = 2130968701;
            cardViewAttrs[4] = 2130968702;
            cardViewAttrs[5] = 2130968704;
            cardViewAttrs[6] = 2130968705;
            cardViewAttrs[7] = 2130968706;
            cardViewAttrs[8] = 2130968801;
            cardViewAttrs[9] = 2130968802;
            cardViewAttrs[10] = 2130968803;
            cardViewAttrs[11] = 2130968804;
            cardViewAttrs[12] = 2130968805;
            CardView = cardViewAttrs;
            CardView_android_minWidth = 0;
            CardView_android_minHeight = 1;
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
        }

        private styleable() {}
    }

}
