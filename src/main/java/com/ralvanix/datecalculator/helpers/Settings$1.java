/*
 * Gson type token for ArrayList<String>, keeping the element type when reading JSON.
 */
package com.ralvanix.datecalculator.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class Settings$1 extends TypeToken<ArrayList<String>> {
    public Settings$1() {}
}
