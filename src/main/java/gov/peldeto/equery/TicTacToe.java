/*
 * Runs tic-tac-toe between the user and a computer that plays random moves; the cells are numbered
 * 1 to 9, and each cell's button id sits at btnlist[cell - 1]. A tap goes from btnClick to
 * playGame, which records the cell and checks for a win; if there is none, autoPlay picks a free
 * cell and calls playGame again for the computer. The two move lists and ActivePlayer are shared
 * state: they decide which branch playGame takes, which cells are free and which line wins, and
 * resetAll clears them for a new round.
 */
package gov.peldeto.equery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class TicTacToe extends Activity {
    int ActivePlayer = 1;
    /**
     * Cell numbers taken by the user; Player2Data holds the computer's. A cell lands in at most
     * one list, because taken buttons are disabled and autoPlay draws only from free cells.
     */
    ArrayList<Integer>Player1Data = new ArrayList<>();
    ArrayList<Integer>Player2Data = new ArrayList<>();
    int btnlist[] = {R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,R.id.btn5,R.id.btn6,R.id.btn7,R.id.btn8,R.id.btn9};

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tictactoe);
    }

    public void btnClick(View view){
        Button btnSelected = (Button)view;
        // Stays 0 if the view id matches none of the nine buttons.
        int cellID = 0;
        switch (btnSelected.getId()){
            case R.id.btn1:
                cellID = 1;
                break;
            case R.id.btn2:
                cellID = 2;
                break;
            case R.id.btn3:
                cellID = 3;
                break;
            case R.id.btn4:
                cellID = 4;
                break;
            case R.id.btn5:
                cellID = 5;
                break;
            case R.id.btn6:
                cellID = 6;
                break;
            case R.id.btn7:
                cellID = 7;
                break;
            case R.id.btn8:
                cellID = 8;
                break;
            case R.id.btn9:
                cellID = 9;
                break;
        }

        playGame(cellID,btnSelected);
        // Runs after playGame returns, which is after the computer's reply, and disables only the
        // tapped cell.
        btnSelected.setEnabled(false);
    }

    public void playGame(int cellID, Button btnSelected){
        if(ActivePlayer==1){
            btnSelected.setBackgroundColor(Color.GREEN);
            Player1Data.add(cellID);
            // ActivePlayer is set to 2 before autoPlay, so the nested playGame takes the computer
            // branch, which sets it back to 1.
            // After a winning tap the round is over and the computer does not answer.
            if (checkIfWinner(ActivePlayer)) return;
            ActivePlayer = 2;
            autoPlay();

        }else if (ActivePlayer==2){
            btnSelected.setBackgroundColor(Color.BLUE);
            Player2Data.add(cellID);
            // The result is ignored here, because a computer win has already disabled the free
            // cells, which ends the round.
            checkIfWinner(ActivePlayer);
            ActivePlayer=1;
        }
    }

    public boolean checkIfWinner(int ActivePlayer){
        // Cell triples for the three rows, the three columns and the two diagonals.
        final int[][] combination = {{1,2,3},{4,5,6},{7,8,9},{1,4,7},{2,5,8},{3,6,9},{1,5,9},{3,5,7}};
        ArrayList<Integer> list;
        String name;
        if(ActivePlayer==1)list = Player1Data;
        else list = Player2Data;
        if(ActivePlayer==1)name = "You win!";
        else name = "Computer wins!";

        // Fewer than three cells cannot fill a line. Example: user cells {1,5,9} match the
        // diagonal {1,5,9}, so the remaining cells are greyed out and the user's score goes up by
        // one.
        if(list.size()>2)
        for(int[] combo:combination){
            if(list.contains(combo[0]) && list.contains(combo[1]) && list.contains(combo[2])){
                disableUnselected();
                addScore(ActivePlayer);
                Toast.makeText(this,name,Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    public ArrayList<Integer> unselectedList(){
        ArrayList<Integer> empty = new ArrayList<>();
        for(int i=1;i<10;i++){
            if(!Player1Data.contains(i) && !Player2Data.contains(i)){
                empty.add(i);
            }
        }
        return empty;
    }

    public void disableUnselected(){
        ArrayList<Integer> empty = unselectedList();
        int[] list = new int[empty.size()];
        for(int i=0;i<empty.size();i++){
            // Example: free cells {4,6} map to btnlist[3] and btnlist[5].
            list[i]=btnlist[empty.get(i)-1];
        }
        for(int btn:list){
            findViewById(btn).setEnabled(false);
            findViewById(btn).setBackgroundColor(Color.rgb(236,236,236));
        }
    }

    public void addScore(int ActivePlayer){
        TextView player;
        if(ActivePlayer==1)player = findViewById(R.id.player1_score);
        else  player = findViewById(R.id.player2_score);

        String score = player.getText().toString();
        // The score TextView must hold an integer, or parseInt throws NumberFormatException.
        int currentScore = Integer.parseInt(score);
        player.setText(String.valueOf(currentScore+1));
    }

    public void resetAll(View view){
        // Re-enables all nine buttons in the unplayed colour and gives the next move to the user.
        for(int btn:btnlist){
            Button curbtn = findViewById(btn);
            curbtn.setEnabled(true);
            curbtn.setBackgroundColor(Color.rgb(221,221,221));
            Player1Data.clear();
            Player2Data.clear();
            ActivePlayer =1;
        }
    }

    public void autoPlay(){
        ArrayList<Integer> unSelected = unselectedList();
        //board is full, no move left for the computer
        if(unSelected.isEmpty()) return;
        Random r = new Random();
        // Picks uniformly among the free cells: with free cells {2,7}, an index of 0 or 1 gives
        // cell 2 or cell 7.
        int index = r.nextInt(unSelected.size());
        int cellid = unSelected.get(index);
        Button btnSelected = findViewById(btnlist[cellid-1]);
        playGame(cellid,btnSelected);
        btnSelected.setEnabled(false);
    }
}
