/*
 * Shows one string in a dialog titled "Felszerelés". newInstance stores the string in the fragment
 * arguments, and onCreate copies it into Kincs. onCreateView inflates the kincs layout. onStart
 * writes Kincs into the text view and wires the button to close the dialog, so instances must come
 * from newInstance for onCreate to find its arguments.
 */
package ute.example.halallabirintus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class KincsDialogFragment extends DialogFragment {

    public static final String TAG = "kep";

    public String kincs;

    /**
     * The string travels in the arguments bundle under "kincs" so it survives re-creation of the
     * fragment.
     */
    static KincsDialogFragment newInstance(String lap) {
        KincsDialogFragment f = new KincsDialogFragment();
        // Kincs paraméter szállítása
        Bundle args = new Bundle();
        args.putString("kincs", lap);
        f.setArguments(args);
        Log.d("halallabirintus", "HAHÓ!" + lap);
        return f;
    }

    Context mContext;


    public String Kincs;

    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);

        // A null lap or a missing key gives null here, which setText in onStart displays as empty
        // text.
        Kincs = getArguments().getString("kincs");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        getDialog().setTitle("Felszerelés");

        View view = inflater.inflate(R.layout.kincs, container, false);
        return view;
    }


    Button button2_1;
    TextView textView1;
    public void onStart() {
        mContext = getActivity();


        button2_1 = getView().findViewById(R.id.button2_1);
        button2_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ablak bezárása
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Dismissal depends on the dialog having been shown with the tag
                // "kincsDialogFragment". Under any other tag prev is null and the button does
                // nothing.
                Fragment prev = fm.findFragmentByTag("kincsDialogFragment");
                if (prev != null) {
                    DialogFragment dialog = (DialogFragment) prev;
                    dialog.dismiss();
                }
            }
        });

        // The view with id textView2_1 is stored in the field textView1. The lookup and setText
        // repeat on every start, so the text always reflects the current Kincs.
        textView1 = getView().findViewById(R.id.textView2_1);
        textView1.setText(Kincs);



// Super hívása
        super.onStart();
    }

}
