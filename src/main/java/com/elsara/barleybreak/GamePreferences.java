/*
 * Stores and reads game settings as key-value pairs in one private SharedPreferences file named by
 * PREFS_NAME, so every method here and every caller share the same key space. Each save method
 * opens the file, writes one key through an editor and commits it synchronously before returning.
 * Each getter opens the file and returns a fixed default when the key is absent. Integer lists are
 * kept as a single comma-joined string and parsed back on read.
 */
package com.elsara.barleybreak;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class GamePreferences {
  public static final String PREFS_NAME = "GAME_PREFS";

  public GamePreferences() {

  }

  /**
   * Overwrites any earlier int under the same key; the main screen pairs this with getValue for
   * its ad click counter.
   */
  public void save(Context context, String text, int value) {
    SharedPreferences settings;
    Editor editor;

    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = settings.edit();

    editor.putInt(text, value);
    editor.commit();
  }

  public void saveString(Context context, String text, String preferString) {
    SharedPreferences settings;
    Editor editor;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = settings.edit();
    editor.putString(text, preferString);
    editor.commit();
  }

  public void saveArray(Context context, String text, ArrayList<Integer> values) {
    SharedPreferences settings;
    StringBuilder builder = new StringBuilder();
    // Every element gets a trailing comma, so [3, 1, 2] is stored as "3,1,2," and an empty list as
    // an empty string.
    for (int i = 0; i < values.size(); i++) {
      builder.append(values.get(i)).append(",");
    }
    Editor editor;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = settings.edit();
    editor.putString(text, builder.toString());
    editor.commit();
  }
  public ArrayList<Integer> getArray(Context context, String text) {
    SharedPreferences settings;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    ArrayList<Integer> values = new ArrayList<Integer>();
    String mArray = settings.getString(text, "");
    // StringTokenizer skips empty tokens, so the trailing comma adds nothing and "3,1,2," reads
    // back as [3, 1, 2]. A missing key yields an empty list. A token that is not a decimal int
    // makes parseInt throw NumberFormatException.
    StringTokenizer tokenizer = new StringTokenizer(mArray, ",");
    while (tokenizer.hasMoreTokens()) {
      values.add(Integer.parseInt(tokenizer.nextToken()));
    }
    return values;
  }
  public String getPrefsString(Context context, String stringToLoad) {
    SharedPreferences settings;
    String text;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    text = settings.getString(stringToLoad, "");
    return text;
  }

  public void saveBoolean(Context context, String text, boolean value) {
    SharedPreferences settings;
    Editor editor;

    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = settings.edit();

    editor.putBoolean(text, value);
    editor.commit();
  }

  public void saveLong(Context context, String text, long value) {
    SharedPreferences settings;
    Editor editor;

    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = settings.edit();

    editor.putLong(text, value);
    editor.commit();
  }

  public Integer getValue(Context context, String valueReturn) {
    SharedPreferences settings;
    int value;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // A key that was never saved reads as 0, so counters start from zero without being set first.
    value = settings.getInt(valueReturn, 0);
    return value;
  }

  public Long getValueLong(Context context, String valueReturn) {
    SharedPreferences settings;
    Long value;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    value = settings.getLong(valueReturn, 0);
    return value;
  }
  public Boolean getValueBoolean(Context context, String stringToLoad) {
    SharedPreferences settings;
    Boolean value;
    settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // Unlike the other getters, a missing boolean defaults to true, so a flag reads as on until
    // false is saved.
    value = settings.getBoolean(stringToLoad, true);
    return value;
  }
  //Clears entire preference file.
  public void clearSharedPreference(Context context) {
    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.clear();
    editor.commit();
  }
  //Removes key value
  public void removeValue(Context context, String stringToRemove) {
    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    // Removing a key that does not exist leaves the file unchanged; afterwards the getters return
    // their defaults for that key.
    editor.remove(stringToRemove);
    editor.commit();
  }

}
