/*
 * Feeds the level grid. Each position shows its label from the given list, in a recycled or newly
 * inflated TextView. A position is styled as locked when it lies above the stored LevelWin.
 */
package board.tictactoe.glow.puzzle.lite.GameAdeptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import board.tictactoe.glow.puzzle.lite.R;
import board.tictactoe.glow.puzzle.lite.Utils.PreferenceManager;

import java.util.ArrayList;

/**
 * The level grid's cells, each showing its level number. A cell above PreferenceManager
 * .GetLevelWin() looks locked, the same rule LevelActivity's tap uses.
 */
public class GameAdeptor extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> levels;

    public GameAdeptor(Context context, ArrayList<String> levels) {
        this.mContext = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the level_cell layout must be a TextView for this cast to hold.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.level_cell, parent, false));
        // LevelWin is read on every call, so a redrawn grid picks up a new win; with LevelWin 1,
        // positions 0 and 1 are open and position 2 onward shows Locked.
        boolean locked = position > PreferenceManager.GetLevelWin();
        cell.setText(locked ? levels.get(position) + "\nLocked" : levels.get(position));
        cell.setBackgroundColor(locked ? Color.DKGRAY : Color.rgb(46, 125, 50));
        cell.setTextColor(locked ? Color.LTGRAY : Color.WHITE);
        return cell;
    }
}
