/*
 * Gson type token for a list of string-keyed maps, used by getMapArrayList when parsing.
 */
package com.ralvanix.datecalculator.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class Settings$2 extends TypeToken<ArrayList<Map<String, Object>>> {
    public Settings$2() {}
}
