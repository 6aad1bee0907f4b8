/*
 * Adds app intent extra keys to ParamKeys; globalIntentKey carries the command number that
 * SetupActivity sends to GlobalService.
 */
package kyxd.dsb.model;

import lib.base.model.ParamKeys;

public class IntentKeys extends ParamKeys {

    public static final String globalIntentKey = "global_intent";

    public static final String cityIdKey = "city_id";

    public static final String cityDetailKey = "city_detail";

    public static final String serializableKey = "serializable";
}
