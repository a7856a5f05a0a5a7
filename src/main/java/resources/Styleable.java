/*
 * Holds attribute-id arrays for thirty-five style groups, plus a reference to the Material
 * library's ThemeEnforcement array. Each non-empty array is in ascending order, as
 * styled-attribute lookup expects sorted ids, so new ids must be inserted in order. An id's
 * position is also its index in the TypedArray read back, so inserting one shifts the others.
 */
package resources;

public abstract class Styleable {
    public static final int[] ATTRS_1 = new int[0];

    public static final int[] ATTRS_2 = new int[0];

    /**
     * Its last two ids reappear as ATTRS_21, and 2130969621 also ends ATTRS_25.
     */
    public static final int[] ATTRS_3 = new int[] {
        16843072,
        2130968910,
        2130969221,
        2130969621,
        2130969629
    };

    public static final int[] ATTRS_4 = new int[0];

    public static final int[] ATTRS_5 = new int[0];

    public static final int[] ATTRS_6 = new int[0];

    public static final int[] ATTRS_7 = new int[] {
        2130969203,
        2130969205,
        2130969207
    };

    public static final int[] ATTRS_8 = new int[] {
        2130968823,
        2130968826
    };

    /**
     * Shares 2130969390 with ATTRS_27.
     */
    public static final int[] ATTRS_9 = new int[] {
        2130968824,
        2130969390,
        2130969618
    };

    /**
     * Shares 2130968689 with ATTRS_11.
     */
    public static final int[] ATTRS_10 = new int[] {
        2130968689,
        2130968690
    };

    public static final int[] ATTRS_11 = new int[] {
        2130968689
    };

    public static final int[] ATTRS_12 = new int[] {
        16843017,
        16843264,
        2130969151
    };

    public static final int[] ATTRS_13 = new int[] {
        16843296,
        16843916,
        2130969023,
        2130969667,
        2130969668,
        2130969669,
        2130969670
    };

    public static final int[] ATTRS_14 = new int[0];

    public static final int[] ATTRS_15 = new int[] {
        16842766,
        2130968777,
        2130969617,
        2130969674
    };

    public static final int[] ATTRS_16 = new int[0];

    public static final int[] ATTRS_17 = new int[0];

    public static final int[] ATTRS_18 = new int[0];

    public static final int[] ATTRS_19 = new int[0];

    public static final int[] ATTRS_20 = new int[] {
        2130968739,
        2130969938
    };

    public static final int[] ATTRS_21 = new int[] {
        2130969621,
        2130969629
    };

    /**
     * Shares its last two ids with ATTRS_23 and differs only in the first entry.
     */
    public static final int[] ATTRS_22 = new int[] {
        16843958,
        16844159,
        2130969336
    };

    /**
     * Shares its first id, 16842804, with ATTRS_35.
     */
    public static final int[] ATTRS_23 = new int[] {
        16842804,
        16844159,
        2130969336
    };

    public static final int[] ATTRS_24 = new int[] {
        2130969355,
        2130969357,
        2130969487,
        2130969739,
        2130969884
    };

    public static final int[] ATTRS_25 = new int[] {
        16843093,
        16843097,
        16843173,
        2130969358,
        2130969621
    };

    public static final int[] ATTRS_26 = new int[0];

    public static final int[] ATTRS_27 = new int[] {
        2130969390
    };

    public static final int[] ATTRS_28 = new int[] {
        2130968696
    };

    /**
     * The run skips 2130968943 between the fifth and sixth entries, so indexes past the fifth are
     * not id minus the first id.
     */
    public static final int[] ATTRS_29 = new int[] {
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968948
    };

    public static final int[] ATTRS_30 = new int[0];

    public static final int[] ATTRS_31 = new int[0];

    public static final int[] ATTRS_32 = new int[0];

    public static final int[] ATTRS_33 = new int[] {
        2130969842
    };

    public static final int[] ATTRS_34 = new int[0];

    public static final int[] ATTRS_35 = new int[] {
        16842804,
        2130969050,
        2130969051
    };

    /**
     * Refers to the same array object as the Material library's field rather than holding its own
     * ids.
     */
    public static final int[] themeEnforcement = com.google.android.material.R.styleable.ThemeEnforcement;
}
