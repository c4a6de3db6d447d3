package ute.example.halallabirintus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

//---------------------------------- Erősség választó -----------------------

public class ErossegDialogFragment extends DialogFragment {

    public static final String TAG = "kep";
    Context mContext;

    //Be és Kimeneti változók
    //---------------------------------Erősség választóhoz
    private RadioGroup radioGroup;
    public Button button7_1; //Erre megy rá kattintás funkció

    //-----------------------
    //Belső változók
    //---------------------------------Erősség választóhoz
    Foablak parent;
    /**
     * Set from the checked radio button when the dialog starts and on each new choice.
     */
    public int eletero = 0;
    public int ugyesseg = 0;
    public int szerencse = 0;

    static ErossegDialogFragment newInstance() {
        return new ErossegDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(" ");
        View v = inflater.inflate(R.layout.erossegvalaszto, container, false);



        return v;

    }

    //---------------------------------Erősség választóhoz
    public void Setterek(){ //Átadja a kiválasztott értékeket a játéknak
        ((Foablak)getActivity()).setEletero(ugyesseg,eletero,szerencse);

        // The dialog closes only if it was shown under the tag erossegablak; under any other tag
        // the lookup returns null and the window stays open.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("erossegablak");
        if (prev != null) {//Bezárja az ablakot
            DialogFragment dialog = (DialogFragment) prev;
            dialog.dismiss();
        }

    }
    /**
     * Views are wired here because getView() is set once onCreateView has returned. Each start
     * sets the listeners again, replacing the earlier ones.
     */
    @Override
    public void onStart(){
        mContext = getActivity();


        //---------------------------------Erősség választó ablakhoz
        radioGroup = getView().findViewById(R.id.myRadioGroup);
        RadioGroup.OnCheckedChangeListener valasztas = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice sets all three stats together, so the button passes on the last
                // choice made: 20/10/10, 22/11/11 or 24/12/12.
                if (checkedId == R.id.eros){
                    Log.d("halallabirintus", "ERŐS");
                    eletero=20;
                    ugyesseg=10;
                    szerencse=10;

                } else if (checkedId == R.id.kozepes){
                    Log.d("halallabirintus", "KÖZEPES");
                    eletero=22;
                    ugyesseg=11;
                    szerencse=11;
                } else {
                    // Any other id falls here and gets the highest stats, including -1 when
                    // nothing is checked.
                    Log.d("halallabirintus", "KÖNNYŰ");
                    eletero=24;
                    ugyesseg=12;
                    szerencse=12;
                }
            }
        };
        radioGroup.setOnCheckedChangeListener(valasztas);
        // A choice checked before the listener was set (in the layout or restored) counts too.
        valasztas.onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());


        button7_1 = getView().findViewById(R.id.button7_1);
        button7_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setterek();
            }
        });

        super.onStart();
    }

}
