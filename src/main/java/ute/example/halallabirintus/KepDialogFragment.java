/*
 * Shows a location number's picture in a dialog. newInstance packs the number into the fragment
 * arguments, and onCreate reads it back into Helyszin. onCreateView inflates the kep layout.
 * onStart then binds the image view, picks the drawable for that number and installs a tap handler
 * that closes the dialog. Instances must come from newInstance, because onCreate expects the
 * arguments to exist.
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
import android.widget.ImageView;

public class KepDialogFragment extends DialogFragment {

    public static final String TAG = "kep";

    public int helyszin;

    /**
     * Puts lap into the arguments bundle under "helyszin" so the value is restored when the
     * fragment is re-created; onCreate reads the same key back.
     */
    static KepDialogFragment newInstance(int lap) {
        KepDialogFragment f = new KepDialogFragment();
        // Kép paraméter szállítása
        Bundle args = new Bundle();
        args.putInt("helyszin", lap);
        f.setArguments(args);
        Log.d("halallabirintus", "HAHÓ!" + lap);
        return f;
    }

    Context mContext;


    public int Helyszin;

    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both setStyle calls only record a style and a theme, and the later call overwrites the
        // earlier one, so the dialog ends up STYLE_NORMAL with the Holo no-action-bar dialog
        // theme. setStyle has to run here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);

        // getArguments() is null when the fragment was constructed without newInstance, and this
        // line would then throw. A bundle without the key yields 0, which matches no case in the
        // switch in onStart.
        Helyszin = getArguments().getInt("helyszin");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The dialog already exists by the time onCreateView runs for a shown DialogFragment, so
        // its title can be set here.
        getDialog().setTitle("Kép");

        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        View view = inflater.inflate(R.layout.kep, container, false);
        return view;
    }


    ImageView imageView1;

    public void onStart() {
        mContext = getActivity();

        // onStart runs after onCreateView, so getView() already holds the inflated layout.
        imageView1 = getView().findViewById(R.id.imageView1);
        // The tap looks the dialog up by the tag "kepmegjelenitoablak", so it closes only if the
        // caller showed it under exactly that tag. Under any other tag prev is null and the tap
        // does nothing.
        imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Kép bezárása
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment prev = fm.findFragmentByTag("kepmegjelenitoablak");
                if (prev != null) {
                    DialogFragment dialog = (DialogFragment) prev;
                    dialog.dismiss();
                }
            }
        });

        // Each listed number selects the drawable carrying the same number; for example, Helyszin
        // 37 loads c37. Any other value matches no case and leaves whatever image the kep layout
        // defines. Because this runs in onStart, the image is set again on every start.
        switch (Helyszin) {
            case 1: imageView1.setImageResource(R.drawable.c1);
                break;
            case 37: imageView1.setImageResource(R.drawable.c37);
                break;
            case 49: imageView1.setImageResource(R.drawable.c49);
                break;
            case 60: imageView1.setImageResource(R.drawable.c60);
                break;
            case 72: imageView1.setImageResource(R.drawable.c72);
                break;
            case 93: imageView1.setImageResource(R.drawable.c93);
                break;
            case 108: imageView1.setImageResource(R.drawable.c108);
                break;
            case 122: imageView1.setImageResource(R.drawable.c122);
                break;
            case 134: imageView1.setImageResource(R.drawable.c134);
                break;
            case 143: imageView1.setImageResource(R.drawable.c143);
                break;
            case 153: imageView1.setImageResource(R.drawable.c153);
                break;
            case 168: imageView1.setImageResource(R.drawable.c168);
                break;
            case 170: imageView1.setImageResource(R.drawable.c170);
                break;
            case 187: imageView1.setImageResource(R.drawable.c187);
                break;
            case 200: imageView1.setImageResource(R.drawable.c200);
                break;
            case 210: imageView1.setImageResource(R.drawable.c210);
                break;
            case 218: imageView1.setImageResource(R.drawable.c218);
                break;
            case 230: imageView1.setImageResource(R.drawable.c230);
                break;
            case 245: imageView1.setImageResource(R.drawable.c245);
                break;
            case 264: imageView1.setImageResource(R.drawable.c264);
                break;
            case 282: imageView1.setImageResource(R.drawable.c282);
                break;
            case 299: imageView1.setImageResource(R.drawable.c299);
                break;
            case 312: imageView1.setImageResource(R.drawable.c312);
                break;
            case 326: imageView1.setImageResource(R.drawable.c326);
                break;
            case 339: imageView1.setImageResource(R.drawable.c339);
                break;
            case 344: imageView1.setImageResource(R.drawable.c344);
                break;
            case 352: imageView1.setImageResource(R.drawable.c352);
                break;
            case 364: imageView1.setImageResource(R.drawable.c364);
                break;
            case 381: imageView1.setImageResource(R.drawable.c381);
                break;
            case 393: imageView1.setImageResource(R.drawable.c393);
                break;
        }


// Super hívása
        super.onStart();
    }

}
