/*
 * Holds five constant arrays of integer attribute ids for styleable lookups. Within each array the
 * ids are in ascending order. 16842960 appears in both primaryAttrIds and triAttrIds, and
 * singleAttrId holds just one id.
 */
package app.styles;

/**
 * Styleable attribute id arrays.
 */
public abstract class StyleableIds {

    public static final int[] primaryAttrIds = {
        16842960,
        2130968988,
        2130969053,
        2130969066,
        2130969258,
        2130969542,
        2130969543,
        2130969544,
        2130969545,
        2130969546,
        2130969591,
    };

    public static final int[] secondaryAttrIds = {
        16842755,
        16843245,
        2130968641,
        2130969495,
    };

    public static final int[] tertiaryAttrIds = {
        16844014,
        2130968578,
        2130969424,
        2130969935,
    };

    public static final int[] singleAttrId = {2130969710};

    public static final int[] triAttrIds = {
        16842753,
        16842960,
        2130969597,
    };
}
