/*
 * Plays the computer's "O" on a TicTakToeActivity board, reading and writing the activity's nine
 * cell buttons and its turn and result flags directly. nextMove picks a cell by priority: complete
 * its own line, else block an "X" line, else the first free cell in PREFERRED order. It then marks
 * that cell, plays a sound and calls the activity's check to update the result flags. Depending on
 * those flags it ends the game or hands the turn back with changeTurn.
 */
package com.prisario.earn_money;

import android.media.MediaPlayer;
import android.widget.Button;

import com.prisario.earn_money.Activity.TicTakToeActivity;

/**
 * The computer's side of tic-tac-toe: it plays "O" after the player's "X".
 */
public class ComputerLogic {

    /**
     * The eight winning lines as cell indices 0-8: the three rows, the three columns, then the two
     * diagonals.
     */
    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    /**
     * Fallback order when nothing wins or blocks: centre, the four corners, then the four edges.
     */
    private static final int[] PREFERRED = {4, 0, 2, 6, 8, 1, 3, 5, 7};

    public void nextMove(TicTakToeActivity activity) {
        // Acts only on the computer's turn of an unfinished game; any other call is a no-op.
        if (activity.playerTurn || activity.playerWon || activity.computerWon || activity.draw) {
            return;
        }
        Button[] cells = {activity.binding.button1, activity.binding.button2, activity.binding.button3,
                activity.binding.button4, activity.binding.button5, activity.binding.button6,
                activity.binding.button7, activity.binding.button8, activity.binding.button9};

        // win when it can, else block the player's line, else the centre, a corner, any cell
        int cell = completingCell(cells, "O");
        if (cell < 0) {
            cell = completingCell(cells, "X");
        }
        // Having cell < 0 in the loop condition stops at the first free preferred cell. For
        // example, with cells 4 and 0 taken, index 2 is chosen.
        for (int i = 0; cell < 0 && i < PREFERRED.length; i++) {
            if (cells[PREFERRED[i]].getText().equals("")) {
                cell = PREFERRED[i];
            }
        }
        // Still -1 only when all nine cells are filled.
        if (cell < 0) {
            return;
        }
        cells[cell].setText("O");

        MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.ai);
        mediaPlayer.start();
        // Each move creates its own MediaPlayer, released by the completion listener once the
        // sound ends.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        activity.check();
        // The win message is shown only when check has not also set draw.
        if (activity.computerWon && !activity.draw) {
            activity.binding.text.setText("Computer Won!");
            activity.disableButtons();
        } else if (activity.draw) {
            activity.binding.text.setText("It's a draw!");
            activity.disableButtons();
        } else {
            activity.changeTurn();
        }
    }

    // the free cell that completes a line of two of the mark, or -1
    private int completingCell(Button[] cells, String mark) {
        for (int[] line : LINES) {
            int marks = 0, free = -1;
            for (int i : line) {
                CharSequence text = cells[i].getText();
                if (text.equals(mark)) {
                    marks++;
                } else if (text.equals("")) {
                    free = i;
                }
            }
            // For line {0,1,2} holding "O", "O" and "", marks is 2 and free is 2, so 2 is
            // returned. A line containing the other mark never reaches two marks plus a free cell.
            // Lines are scanned in LINES order, so the first qualifying line decides.
            if (marks == 2 && free >= 0) {
                return free;
            }
        }
        return -1;
    }
}
