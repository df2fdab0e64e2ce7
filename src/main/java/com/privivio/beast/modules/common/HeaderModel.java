/*
 * Has no state or behaviour; the Context argument is not kept.
 */
package com.privivio.beast.modules.common;

import android.content.Context;

public class HeaderModel {

    public HeaderModel(Context context) {
    }
}
