/*
 * Callback interface that receives a CustomizationOption when that option is bound.
 */
package app.options;

import customization.CustomizationOption;

public interface OptionListener {
    void onOptionBound(CustomizationOption customizationOption);
}
