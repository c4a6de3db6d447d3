/*
 * Shows a help text in a small dialog titled Segítség. The text comes in as a fragment argument,
 * is read into Utmutato in onCreate, and is set on the label in onStart, once the layout exists.
 */
package ute.example.halallabirintus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HelpDialogFragment extends DialogFragment {

    public static final String TAG = "kep";
    Context mContext;
    String Utmutato = "";
    TextView textView6_1;

    /**
     * The text travels as an argument under the key utmutato, and onCreate reads it back
     * under the same key.
     */
    static HelpDialogFragment newInstance(String utmutato) {
        HelpDialogFragment f = new HelpDialogFragment();
        Bundle args = new Bundle();
        args.putString("utmutato",utmutato);
        f.setArguments(args);

        return f;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);

        // Read from the arguments on every creation, so a recreated dialog shows the same text
        // without any saved state.
        Utmutato = getArguments().getString("utmutato");

    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Segítség");
        View v = inflater.inflate(R.layout.help, container, false);



        return v;

    }


    @Override
    public void onStart(){
        mContext = getActivity();

        //---------------------------------Segítség
        textView6_1 = getView().findViewById(R.id.textView6_1);
        textView6_1.setText(Utmutato);


        super.onStart();
    }

}
