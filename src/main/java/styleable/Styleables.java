/*
 * Holds two constant int arrays, exposed as public static fields of an abstract holder class.
 */
package styleable;

public abstract class Styleables {

    public static final int[] themeAttrs = {2130969250, 2130969727};

    public static final int[] customAttrs = {
            16842931, 2130969263, 2130969264,
            2130969265, 2130969314, 2130969324, 2130969325
    };

}
