/*
 * Checks two screens reached from MainActivity: the menu item that opens Other_Reference, whose
 * expandable list has four groups, and hidden taps on the title that open TicTacToe. The game
 * tests read and seed Player1Data and Player2Data, the cell numbers each side holds. They also
 * call checkIfWinner directly to score every line.
 */
package gov.peldeto.equery;

import static gov.peldeto.equery.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Other reference and tic-tac-toe, both started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {

    /**
     * Cell buttons in board order, so CELLS[k] is cell k + 1.
     */
    private static final int[] CELLS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn7, R.id.btn8, R.id.btn9};

    @Test
    public void menuOpensOtherReferenceWhoseGroupsExpandToTheirEntries() {
        MainActivity main = main();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu1));
        Other_Reference ref = follow(main, Other_Reference.class);
        ExpandableListView list = ref.findViewById(R.id.list);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // Children per group, in group order; the first child of each group is a string resource.
        int[] counts = {1, 5, 7, 10};
        String[] first = {ref.getString(R.string.estab), ref.getString(R.string.eo1), ref.getString(R.string.lo1),
                ref.getString(R.string.sz0)};
        assertEquals(4, a.getGroupCount());
        for (int g = 0; g < 4; g++) {
            assertEquals(counts[g], a.getChildrenCount(g));
            TextView child = a.getChildView(g, 0, false, null, list).findViewById(R.id.coderef_line);
            assertEquals(first[g], child.getText().toString());
        }
        // The last group is Employment Size, whose tenth child (index 9) is sz9.
        assertEquals("Employment Size (SZ)", ((TextView) a.getGroupView(3, false, null, list)
                .findViewById(R.id.coderef_line)).getText().toString());
        assertEquals(ref.getString(R.string.sz9), ((TextView) a.getChildView(3, 9, true, null, list)
                .findViewById(R.id.coderef_line)).getText().toString());
        // expandGroup returns true only when the group was not already expanded.
        assertTrue(list.expandGroup(3));
    }

    @Test
    public void sixthTapOnTheTitleThenEveryFifthOpensTheGame() {
        MainActivity main = main();
        View title = main.findViewById(R.id.title1);
        // Only taps 6, 11 and 16 open the game: the sixth tap, then every fifth tap after it. Each
        // started intent is read off here, so one opening is never counted twice.
        for (int tap = 1; tap <= 16; tap++) {
            title.performClick();
            boolean opened = shadowOf(main).getNextStartedActivity() != null;
            assertEquals("tap " + tap, tap == 6 || tap == 11 || tap == 16, opened);
        }
    }

    private static TicTacToe game() {
        MainActivity main = main();
        // Six taps, the fewest that open the game.
        for (int tap = 0; tap < 6; tap++) main.findViewById(R.id.title1).performClick();
        return follow(main, TicTacToe.class);
    }

    /**
     * Counts the cells whose buttons are disabled, that is, cells taken by either side.
     */
    private static int disabled(TicTacToe game) {
        int n = 0;
        for (int id : CELLS) if (!game.findViewById(id).isEnabled()) n++;
        return n;
    }

    @Test
    public void aTapMarksTheCellTheComputerAnswersAndResetClears() {
        TicTacToe game = game();
        // The user's tap takes cell 5 and the computer answers at once with one cell, so two cells
        // are disabled.
        game.findViewById(R.id.btn5).performClick();
        assertFalse(game.findViewById(R.id.btn5).isEnabled());
        assertEquals(Arrays.asList(5), game.Player1Data);
        assertEquals(1, game.Player2Data.size());
        assertEquals(2, disabled(game));

        ArrayList<View> reset = new ArrayList<>();
        // The reset button is found by its text, "Reset".
        game.findViewById(android.R.id.content).findViewsWithText(reset, "Reset", View.FIND_VIEWS_WITH_TEXT);
        reset.get(0).performClick();
        assertEquals(0, disabled(game));
        assertTrue(game.Player1Data.isEmpty() && game.Player2Data.isEmpty());
    }

    @Test
    public void threeInALineWinsAndScoresForThatPlayer() {
        // All eight winning lines: three rows, three columns and two diagonals.
        int[][] lines = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {1, 4, 7}, {2, 5, 8}, {3, 6, 9}, {1, 5, 9}, {3, 5, 7}};
        TicTacToe game = game();
        int wins = 0;
        for (int[] line : lines) {
            // Player1Data is replaced by one line each time, so the score rises by one per line,
            // up to 8.
            game.Player1Data.clear();
            game.Player1Data.addAll(Arrays.asList(line[0], line[1], line[2]));
            game.checkIfWinner(1);
            assertEquals(String.valueOf(++wins), ((TextView) game.findViewById(R.id.player1_score)).getText().toString());
            assertEquals("You win!", ShadowToast.getTextOfLatestToast());
        }
        game.Player1Data.clear();
        // Cells 1, 2, 4 and 9 hold no line, so the score stays at 8.
        game.Player1Data.addAll(Arrays.asList(1, 2, 4, 9));
        game.checkIfWinner(1);
        assertEquals("8", ((TextView) game.findViewById(R.id.player1_score)).getText().toString());

        // Three in a line for the computer scores on its own counter.
        game.Player2Data.addAll(Arrays.asList(3, 5, 7));
        game.checkIfWinner(2);
        assertEquals("1", ((TextView) game.findViewById(R.id.player2_score)).getText().toString());
        assertEquals("Computer wins!", ShadowToast.getTextOfLatestToast());

        // After the user's winning tap the computer takes no cell.
        game = game();
        // Seeding 1 and 2 for the user and 4 and 5 for the computer makes a tap on cell 3 complete
        // the top row.
        game.Player1Data.addAll(Arrays.asList(1, 2));
        game.Player2Data.addAll(Arrays.asList(4, 5));
        game.findViewById(R.id.btn3).performClick();
        assertEquals("You win!", ShadowToast.getTextOfLatestToast());
        // The computer's cells are unchanged and its score is still 0.
        assertEquals(Arrays.asList(4, 5), game.Player2Data);
        assertEquals("0", ((TextView) game.findViewById(R.id.player2_score)).getText().toString());
    }
}
