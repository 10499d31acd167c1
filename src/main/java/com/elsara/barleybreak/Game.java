/*
 * Builds an n×n grid of square buttons, fills tiles in solved order, scrambles it and draws it.
 * Each button's listener calls slide with its own place. slide moves that tile into the gap only
 * when the two border each other, then redraws. showBoard labels the buttons from tiles, hides the
 * gap and shows the solved message.
 */
package com.elsara.barleybreak;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The puzzle: tiles 1 … n²−1 and one gap on an n×n board, n from the COLUMNS extra. A tile next to
 * the gap slides into it when tapped.
 */
public class Game extends Activity {
  int columns;
  /** Tile numbers by place, row by row; 0 is the gap. */
  int[] tiles;
  Button[] cells;
  TextView status;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game);
    columns = getIntent().getIntExtra("COLUMNS", 3);
    status = findViewById(R.id.status);
    GridLayout board = findViewById(R.id.board);
    board.setColumnCount(columns);
    tiles = new int[columns * columns];
    cells = new Button[tiles.length];
    View page = (View) board.getParent();
    // Side = (screen width − the parent's left and right padding) / columns: 1080 px, 24 px
    // padding on each side and 4 columns gives 258 px.
    int size = (getResources().getDisplayMetrics().widthPixels - page.getPaddingLeft()
        - page.getPaddingRight()) / columns;
    for (int i = 0; i < tiles.length; i++) {
      // With 3 columns, places 0–7 get 1–8 and place 8 gets 9 % 9 = 0, the gap.
      tiles[i] = (i + 1) % tiles.length;
      final int place = i;
      cells[i] = new Button(this);
      cells[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          slide(place);
        }
      });
      board.addView(cells[i], size, size);
    }
    shuffle();
    showBoard();
  }

  /** Random slides from the solved board keep it solvable. */
  private void shuffle() {
    Random random = new Random();
    int gap = tiles.length - 1;
    do {
      // Only tries that pick a place beside the gap move a tile; the whole scramble repeats if it
      // ends solved.
      for (int k = 0; k < tiles.length * 20; k++) {
        int place = random.nextInt(tiles.length);
        if (nextToGap(place, gap)) {
          tiles[gap] = tiles[place];
          tiles[place] = 0;
          gap = place;
        }
      }
    } while (isSolved());
  }

  private void slide(int place) {
    int gap = indexOf(0);
    if (!nextToGap(place, gap)) {
      return;
    }
    tiles[gap] = tiles[place];
    tiles[place] = 0;
    showBoard();
  }

  private boolean nextToGap(int place, int gap) {
    // With 3 columns, places 2 and 3 give 1 + 2 = 3, so consecutive places across a row end are
    // not neighbours.
    int rows = Math.abs(place / columns - gap / columns);
    int cols = Math.abs(place % columns - gap % columns);
    return rows + cols == 1;
  }

  private int indexOf(int tile) {
    int i = 0;
    while (tiles[i] != tile) {
      i++;
    }
    return i;
  }

  private boolean isSolved() {
    // The last place is skipped: once every other place holds its number, the gap can only be
    // there.
    for (int i = 0; i < tiles.length - 1; i++) {
      if (tiles[i] != i + 1) {
        return false;
      }
    }
    return true;
  }

  private void showBoard() {
    for (int i = 0; i < tiles.length; i++) {
      cells[i].setText(tiles[i] == 0 ? "" : String.valueOf(tiles[i]));
      cells[i].setVisibility(tiles[i] == 0 ? View.INVISIBLE : View.VISIBLE);
    }
    status.setText(isSolved() ? getString(R.string.solved) : "");
  }
}
