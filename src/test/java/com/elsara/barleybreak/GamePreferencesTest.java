/*
 * Checks through the Robolectric application context that GamePreferences reads back each kind of
 * value it saves, keeps them in the private GAME_PREFS preferences file, and gives defaults for
 * removed or cleared keys.
 */
package com.elsara.barleybreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final GamePreferences preferences = new GamePreferences();

  @Test
  public void valuesAreSavedInTheFileAndReadBack() {
    preferences.save(context, "int", 5);
    preferences.saveString(context, "string", "text");
    preferences.saveArray(context, "list", new ArrayList<Integer>(Arrays.asList(3, 1, 2)));
    preferences.saveBoolean(context, "boolean", false);
    preferences.saveLong(context, "long", 1L << 40);
    assertEquals(5, (int) preferences.getValue(context, "int"));
    assertEquals("text", preferences.getPrefsString(context, "string"));
    assertEquals(Arrays.asList(3, 1, 2), preferences.getArray(context, "list"));
    // A list is stored as text, each number followed by a comma, so the same key also reads back
    // as that string.
    assertEquals("3,1,2,", preferences.getPrefsString(context, "list"));
    assertEquals(false, preferences.getValueBoolean(context, "boolean"));
    assertEquals(1L << 40, (long) preferences.getValueLong(context, "long"));
    // Reading the file directly shows that save writes under the key exactly as given.
    assertEquals(5, context.getSharedPreferences("GAME_PREFS", Context.MODE_PRIVATE).getInt("int", 0));
  }

  @Test
  public void removedAndClearedKeysReadTheirDefaults() {
    preferences.save(context, "int", 5);
    preferences.saveString(context, "string", "text");
    // Removing one key leaves the others in place.
    preferences.removeValue(context, "int");
    assertEquals(0, (int) preferences.getValue(context, "int"));
    assertEquals("text", preferences.getPrefsString(context, "string"));
    preferences.saveArray(context, "list", new ArrayList<Integer>(Arrays.asList(1)));
    preferences.saveBoolean(context, "boolean", false);
    preferences.saveLong(context, "long", 9L);
    // After clearing, each getter's default shows: an empty string, an empty list, true for
    // booleans and 0 for longs.
    preferences.clearSharedPreference(context);
    assertEquals("", preferences.getPrefsString(context, "string"));
    assertTrue(preferences.getArray(context, "list").isEmpty());
    assertEquals(true, preferences.getValueBoolean(context, "boolean"));
    assertEquals(0L, (long) preferences.getValueLong(context, "long"));
  }

  @Test(expected = NumberFormatException.class)
  public void aBadListTokenThrows() {
    // getArray parses each comma-separated token as an integer and lets the NumberFormatException
    // through.
    preferences.saveString(context, "list", "3,x,");
    preferences.getArray(context, "list");
  }
}
