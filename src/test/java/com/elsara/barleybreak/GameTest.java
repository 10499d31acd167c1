/*
 * Drives Game the way a player reaches it. play taps one of main's size buttons, takes the intent
 * main started and builds Game from it. board reads the tile numbers back from the button labels.
 * The tests check the board's size and its fit on the screen, that the opening board is shuffled
 * yet solvable, that only a neighbour of the gap slides, and that solving shows the message.
 */
package com.elsara.barleybreak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
  private static Game play(int button) {
    main start = Robolectric.buildActivity(main.class).setup().get();
    start.findViewById(button).performClick();
    Intent intent = shadowOf(start).getNextStartedActivity();
    return Robolectric.buildActivity(Game.class, intent).setup().get();
  }

  /** Tile numbers as the board shows them, 0 for the gap. */
  private static int[] board(Game game) {
    GridLayout grid = game.findViewById(R.id.board);
    int[] tiles = new int[grid.getChildCount()];
    for (int i = 0; i < tiles.length; i++) {
      String text = ((TextView) grid.getChildAt(i)).getText().toString();
      // Game gives the gap an empty label.
      tiles[i] = text.isEmpty() ? 0 : Integer.parseInt(text);
    }
    return tiles;
  }

  private static int gap(int[] tiles) {
    int i = 0;
    while (tiles[i] != 0) {
      i++;
    }
    return i;
  }

  @Test
  public void eachPlayButtonOpensAShuffledSolvableBoard() {
    int[] buttons = {R.id.PlayThreeOnThreeButton, R.id.PlayFourOnFourButton, R.id.PlayFiveOnFiveButton};
    for (int n = 3; n <= 5; n++) {
      Game game = play(buttons[n - 3]);
      int[] tiles = board(game);
      assertEquals(n * n, tiles.length);
      GridLayout grid = game.findViewById(R.id.board);
      int width = game.getResources().getDisplayMetrics().widthPixels;
      int[] at = new int[2];
      for (int i = 0; i < tiles.length; i++) {
        grid.getChildAt(i).getLocationInWindow(at);
        assertTrue(at[0] >= 0 && at[0] + grid.getChildAt(i).getWidth() <= width);
      }
      int inversions = 0;
      boolean inOrder = true;
      for (int i = 0; i < tiles.length; i++) {
        // The last place is left out, as in Game's own solved check.
        inOrder &= i == tiles.length - 1 || tiles[i] == i + 1;
        for (int j = i + 1; j < tiles.length; j++) {
          if (tiles[i] != 0 && tiles[j] != 0 && tiles[i] > tiles[j]) {
            inversions++;
          }
        }
      }
      assertFalse(inOrder);
      // Solvable: on an odd width the inversions are even; on an even width the inversions plus
      // the gap's row counted from the bottom are odd.
      int parity = n % 2 == 1 ? inversions : inversions + n - gap(tiles) / n;
      assertEquals(n % 2 == 1 ? 0 : 1, parity % 2);
    }
  }

  @Test
  public void onlyATileNextToTheGapSlides() {
    Game game = play(R.id.PlayFourOnFourButton);
    GridLayout grid = game.findViewById(R.id.board);
    int[] before = board(game);
    int gap = gap(before);
    // A corner two rows or more away from the gap.
    grid.getChildAt(gap < 8 ? 15 : 0).performClick();
    assertArrayEquals(before, board(game));
    // The left neighbour in the same row, or the right one when the gap is in column 0.
    int next = gap % 4 == 0 ? gap + 1 : gap - 1;
    grid.getChildAt(next).performClick();
    int[] after = board(game);
    assertEquals(before[next], after[gap]);
    assertEquals(0, after[next]);
  }

  @Test
  public void solvingTellsThePlayer() {
    Game game = play(R.id.PlayThreeOnThreeButton);
    TextView status = game.findViewById(R.id.status);
    assertEquals("", status.getText().toString());
    // A board one move from solved: the gap is at place 7, and tapping place 8 slides tile 8 left
    // into it.
    game.tiles = new int[] {1, 2, 3, 4, 5, 6, 7, 0, 8};
    ((GridLayout) game.findViewById(R.id.board)).getChildAt(8).performClick();
    assertEquals(game.getString(R.string.solved), status.getText().toString());
  }
}
