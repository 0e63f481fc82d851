/*
 * Lists seven CSS font sizes, from 12px to 24px in steps of 2px. Each constant carries its CSS
 * text, and fromCssString maps that text back to the constant.
 */
package cn.com.drabevia.adore.util.js.invoke;

public enum GlobalFontSizeOption {
    fontSize12px("12px"), fontSize14px("14px"), fontSize16px("16px"), fontSize18px("18px"), fontSize20px("20px"), fontSize22px("22px"), fontSize24px("24px");

    private String cssString;

    private GlobalFontSizeOption(String cssString) {
        this.cssString = cssString;
    }

    public String getCssString() {
        return cssString;
    }

    public static GlobalFontSizeOption fromCssString(String cssString) {
        // The match is exact and case-sensitive, so "14PX" or " 14px" is rejected. A null argument
        // throws NullPointerException, because a switch on a null String throws.
        switch (cssString) {
            case "12px": {
                return GlobalFontSizeOption.fontSize12px;
            }
            case "14px": {
                return GlobalFontSizeOption.fontSize14px;
            }
            case "16px": {
                return GlobalFontSizeOption.fontSize16px;
            }
            case "18px": {
                return GlobalFontSizeOption.fontSize18px;
            }
            case "20px": {
                return GlobalFontSizeOption.fontSize20px;
            }
            case "22px": {
                return GlobalFontSizeOption.fontSize22px;
            }
            case "24px": {
                return GlobalFontSizeOption.fontSize24px;
            }

            default:
                // Any text that is not one of the seven listed values is rejected with
                // IllegalArgumentException.
                throw new IllegalArgumentException("未支持的fontSize");

        }
    }
}
