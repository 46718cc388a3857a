package com.ixvinix.myair;

/**
 * AttrIds
 * <p>
 * 保存屬性資源 ID 陣列。
 */
public final class AttrIds {

    // region Public Properties
    public static final int[] ATTRS_A = new int[] {
        2130968691, 2130968793, 2130969242, 2130969387, 2130969392, 2130969408, 2130969410,
        2130969526, 2130969539, 2130969579
    };

    /**
     * Each array lists attribute resource IDs in a fixed order; index positions into the styled
     * attributes depend on that order, so entries must not be reordered or removed.
     */
    public static final int[] ATTRS_B = new int[] {
        2130968734, 2130968736, 2130968739, 2130968742, 2130968751, 2130968752, 2130969048,
        2130969284, 2130969338, 2130969405, 2130969406, 2130969502, 2130969505, 2130969509, 2130969510
    };

    public static final int[] ATTRS_C = new int[] {
        2130968693, 2130969529
    };

    public static final int[] ATTRS_D = new int[] {
        2130969211, 2130969386, 2130969537, 2130969540
    };

    public static final int[] ATTRS_E = new int[] {
        2130969188, 2130969192, 2130969409
    };

    /**
     * Mixes platform attribute IDs (0x0101xxxx range) with app IDs (0x7Fxxxxxx); both kinds share
     * the same indexing.
     */
    public static final int[] ATTRS_F = new int[] {
        16842901, 16842904, 16843087, 2130969478
    };

    /**
     * Same ordering rule: the platform ID comes first.
     */
    public static final int[] ATTRS_G = new int[] {
        16842927, 2130968968, 2130968969, 2130968970, 2130969028, 2130969036, 2130969352,
        2130969353, 2130969354
    };

    public static final int[] ATTRS_H = new int[] {
        2130968902, 2130969388, 2130969582
    };

    /**
     * Also appears in ATTRS_C and ATTRS_J, and each array indexes it separately.
     */
    public static final int[] ATTRS_I = new int[] {
        2130969529
    };

    public static final int[] ATTRS_J = new int[] {
        2130968693, 2130968694, 2130969529
    };
    // endregion

    // region Named arrays
    /*
     * The arrays the custom views read, by the names they use. They are the styleables declared in
     * res/values/attrs.xml: the numbers above are attr ids of another build and do not match the
     * ids aapt gives the app's attrs here.
     */
    public static final int[] DASHBOARD_VIEW = R.styleable.DashboardView;
    public static final int[] ONE_BUTTON_SETTING_VIEW = R.styleable.OneButtonSettingView;
    public static final int[] TWO_BUTTON_SETTING_VIEW = R.styleable.TwoButtonSettingView;
    public static final int[] SWITCH_SETTING_VIEW = R.styleable.SwitchSettingView;
    public static final int[] PM_ROW_ITEM_VIEW = R.styleable.PmRowItemView;
    public static final int[] POLLUTION_INGREDIENT_VIEW = R.styleable.PollutionIngredientView;
    public static final int[] SIMPLE_DRAW_TEXT_VIEW = R.styleable.SimpleDrawTextView;
    // endregion
}
