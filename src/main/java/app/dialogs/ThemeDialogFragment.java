/*
 * Dialog for choosing the board tile image, the square color scheme and an extra-highlight option,
 * with a live preview board. onViewCreated builds radio buttons from the assets "tiles" folder and
 * from ChessImageView.squareColors. It checks the buttons saved in the ThemeChessViewBase
 * preferences, then embeds a ThemeFragment. Each change listener goes through that fragment's
 * ThemeManager to save the choice to its preferences, update a static ChessImageView bitmap or
 * scheme, and redraw the preview. Apply copies colorScheme, tileSet and extrahighlight from
 * ThemeChessViewBase into ChessPlayer; Back skips that copy.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorvolio.multiplayer.R;
import com.dorvolio.views.ChessImageView;

import chess.ThemeManager;

import app.util.ScreenScale;

import java.io.IOException;
import androidx.fragment.app.BackStackRecord;

public class ThemeDialogFragment extends DialogFragment {


    public ThemeFragment themeFragment;


    /**
     * Acts only on the newly checked button. The tag is either a file name under tiles or "trans",
     * which stands for a transparent 128x128 bitmap.
     */
    public CompoundButton.OnCheckedChangeListener tileListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked == true)
            {
                String tileSet = (String)buttonView.getTag();
                ThemeManager themeManager = themeFragment.themeManager;
                try {
                    Log.i("testttThemeChessView", "setTile :name" + tileSet);
                    themeManager.preferences.edit().putString("tileSet", tileSet).apply();
                    // boardBitmap is a static field, so every ChessImageView instance shares it.
                    ChessImageView.boardBitmap = tileSet.equalsIgnoreCase("trans")
                            ? Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)
                            : BitmapFactory.decodeStream(themeManager.assets.open("tiles/" + tileSet));
                    // Tile changes pass {8, -1} to redraw, while color and highlight changes pass
                    // {-1, -1}.
                    themeManager.redraw(themeManager.board, new int[]{8, -1}, null);
                } catch (Exception e) {
                    // Failures are logged and swallowed; the preference may already hold the new
                    // name, because it is saved before the decode.
                    e.printStackTrace();
                    Log.i("testttThemeChessView", "setTile exception :" + e.getMessage());
                }
            }



        }
    };

    public CompoundButton.OnCheckedChangeListener colorListener = (buttonView, isChecked) -> {
        if(isChecked == true)
        {
            // The tag is the Integer scheme index set in onViewCreated.
            int colorScheme = (int)buttonView.getTag();
            themeFragment.setColorScheme(colorScheme);
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With nothing stored, the defaults are scheme 6 and the "trans" tile; the Apply handler
        // uses the same defaults.
        AssetManager assets =  j().getAssets();
        SharedPreferences prefs = j().getSharedPreferences("ThemeChessViewBase", 0);
        int colorScheme = prefs.getInt("colorScheme", 6);
        String tileSet = prefs.getString("tileSet","trans");


        try{
            // Button i+1 shows tile file i-1 after a leading transparent button, so n files need
            // radio ids radioBtn1 through radioBtn(n+1); for example, 3 files use radioBtn1 to
            // radioBtn4.
            String[] tiles = assets.list("tiles");
            for(int i = 0; i < tiles.length  + 1 ; i++)
            {
                // Ids are resolved by name at run time, so each radioBtnN_themeDialog id must
                // exist in the layout, or the lookup returns null.
                RadioButton tileRadio = (RadioButton)view.findViewById( j().getResources().getIdentifier("radioBtn"+(i+1)+"_themeDialog", "id",  j().getPackageName() ));
                if(i == 0){
                    Bitmap bitmap = Bitmap.createBitmap(128,128, Bitmap.Config.ARGB_8888);
                    tileRadio.setBackground(new BitmapDrawable(Resources.getSystem(),bitmap));
                    tileRadio.setTag("trans");
                }

                else {
                    Bitmap bitmap = BitmapFactory.decodeStream(assets.open("tiles/" + tiles[i-1] ));
                    tileRadio.setBackground(new BitmapDrawable(Resources.getSystem(),bitmap));
                    tileRadio.setTag(""+tiles[i-1]);
                }
                // Checking happens before the listener is attached, so restoring the saved choice
                // does not save or redraw again.
                if( ((String)tileRadio.getTag()).equalsIgnoreCase(tileSet))
                {
                    tileRadio.setChecked(true);
                }


                tileRadio.setOnCheckedChangeListener(tileListener);
            }

        }catch (IOException iex)
        {
            // An IOException stops the remaining tile buttons, but the color buttons below are
            // still set up.
            iex.printStackTrace();
        }

        for(int i = 0; i < ChessImageView.squareColors.length; i++)
        {
            Log.i("ThemeDialogTest","iiiiiiii::"+(i+1));
            // Color ids continue as radioBtn11, radioBtn12 and so on, one per squareColors entry,
            // each showing that scheme's first color.
            RadioButton colorRadio = (RadioButton)view.findViewById(j().getResources().getIdentifier("radioBtn1"+(i+1)+"_themeDialog", "id",  j().getPackageName() ));
            colorRadio.setBackground(new ColorDrawable(ChessImageView.squareColors[i][0]));
            colorRadio.setTag(i);
            if(i == colorScheme)
            {
                colorRadio.setChecked(true);
            }
            // Attached after setChecked, for the same reason as the tile buttons.
            colorRadio.setOnCheckedChangeListener(colorListener);
        }


        TextView porterInc = (TextView)view.findViewById(R.id.porterDefMode);

        porterInc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valString = porterInc.getText().toString();
                // Each tap adds one to the number shown; the text must parse as an int, and the
                // value is only displayed here, not saved.
                int val = Integer.parseInt(valString) + 1;
                porterInc.setText(""+val);
            }
        });

        CheckBox extraHLCheckBox = (CheckBox)view.findViewById(R.id.extraHighLight_themedialog);
        boolean extraHightLight  = prefs.getBoolean("extrahighlight", false);
        if(extraHightLight)
        {
            extraHLCheckBox.setChecked(true);
        }

        extraHLCheckBox.setOnCheckedChangeListener(this::onExtraHighlightChanged);

        FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.framLayout_themedialog);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)frameLayout.getLayoutParams();
        // Multiplying before dividing avoids integer truncation; on a 1080 px wide screen the
        // frame is 90*1080/100 = 972 px.
        layoutParams.width = 90*ScreenScale.screenWidth/100;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

        frameLayout.setLayoutParams(layoutParams);



        // Its themeManager exists only after the fragment's onViewCreated runs, and all the change listeners
        // depend on it.
        themeFragment = new ThemeFragment();
        FragmentManager fragmentManager =  k();

        FragmentTransaction transact = new BackStackRecord(fragmentManager);
        transact.e(frameLayout.getId(), themeFragment);
        transact.c();

        Button backTheme = (Button)view.findViewById(R.id.back_themeDialog);
        backTheme.setOnClickListener(v -> {

            p0();
        });

        Button applyChanges = (Button)view.findViewById(R.id.applyChanges_themeDialog);
        applyChanges.setOnClickListener(v -> {
            // Copies from the dialog's working preferences into ChessPlayer, with the same
            // defaults used when restoring; each apply() writes asynchronously.
            SharedPreferences prefs1 = j().getSharedPreferences("ThemeChessViewBase", 0);
            SharedPreferences prefs2 = j().getSharedPreferences("ChessPlayer", 0);
            prefs2.edit().putInt("colorScheme", prefs1.getInt("colorScheme", 6)).apply();
            prefs2.edit().putString("tileSet",prefs1.getString("tileSet","trans")).apply();
            prefs2.edit().putBoolean("extrahighlight", prefs1.getBoolean("extrahighlight", false)).apply();

            p0();
        });



    }


    /**
     * Hosts the preview board; its ThemeManager is built from this fragment once the view exists,
     * and colorListener reaches it through setColorScheme.
     */
    public static class ThemeFragment extends Fragment {


        public ThemeManager themeManager;
        public View rootView;
        /**
         * Saves the index, sets the static ChessImageView.colorScheme shared by all board views,
         * then redraws; it throws if called before onViewCreated has set themeManager.
         */
        public void setColorScheme(int colorScheme) {
            ThemeManager themeManager = this.themeManager;
            themeManager.preferences.edit().putInt("colorScheme", colorScheme).apply();
            ChessImageView.colorScheme = colorScheme;
            themeManager.redraw(themeManager.board, new int[]{-1, -1}, null);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.themefragment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            rootView = view;
            themeManager = new ThemeManager(this);
        }

    }

    /**
     * Checked loads highres/rectangle.png into the static highlight bitmap; unchecked, or a failed
     * load, uses a transparent 128x128 bitmap. The board is redrawn in every case.
     */
    public void onExtraHighlightChanged(CompoundButton buttonView, boolean isChecked) {
        ThemeManager themeManager = themeFragment.themeManager;
        try {
            themeManager.preferences.edit().putBoolean("extrahighlight", isChecked).apply();
            ChessImageView.highlightBitmap = isChecked ? BitmapFactory.decodeStream(themeManager.assets.open("highres/rectangle.png"))
                    : Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            ChessImageView.highlightBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        }
        themeManager.redraw(themeManager.board, new int[]{-1, -1}, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.themedialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the window's content is set, which the
        // DialogFragment does after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
