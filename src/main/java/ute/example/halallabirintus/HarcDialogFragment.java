/*
 * Shows a dice fight between the player and one or two opponents, and reports the result to the
 * host Foablak activity. newInstance packs the opening stats into the argument Bundle, and
 * onCreate unpacks them into the capitalised fields, which hold the live state. Each button click
 * fights one round against the first opponent still alive, updates the labels and pushes the
 * current standing to the activity through set_Harc. When both opponents are down or the player's
 * life is below 1, the result goes to the activity and the dialog tagged harcoloablak is
 * dismissed. Only the four values a round can change survive recreation through the saved state.
 */
package ute.example.halallabirintus;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class HarcDialogFragment extends  DialogFragment {

    public static final String TAG = "kep";
    Foablak parent;
    Context mContext;

    //1 gomb, 6 label, 1 checkbox, ezekhez a belső változók
    //--------------------Harcokhoz 1. szörny
    public String ellenfeledNeve1= "";
    public int ellenfeledUgyessege1=0;
    public int ellenfeledEletereje1=0;
    //--------------------Harcokhoz 1. szörny
    public String EllenfeledNeve1= "";
    /**
     * Live state of the first opponent. The skill stays as passed in, and the life drops when the
     * player wins a round. Rounds are fought against this opponent while its life is above zero.
     */
    public int EllenfeledUgyessege1=0;
    public int EllenfeledEletereje1=0;
    //--------------------Harcokhoz 2. szörny
    public String ellenfeledNeve2= "";
    public int ellenfeledUgyessege2=0;
    public int ellenfeledEletereje2=0;
    //--------------------Harcokhoz 2. szörny
    public String EllenfeledNeve2= "";
    /**
     * Live state of the second opponent, fought only once the first one's life is below 1. A life
     * of zero or less from the start means it is never fought. An empty name hides its stat line.
     */
    public int EllenfeledUgyessege2=0;
    public int EllenfeledEletereje2=0;

    public int eletero=0;
    public int ugyesseg=0;
    public int szerencse=0;

    /**
     * The player's stats during the fight. Only Eletero and Szerencse change as rounds are fought;
     * Ugyesseg stays as passed in.
     */
    public int Eletero=0;
    public int Ugyesseg=0;
    public int Szerencse=0;


    public Button button3_1; //Erre megy rá kattintás funkció
    public CheckBox checkBox3_1;
    public TextView textView3_1;
    public TextView textView3_2;
    public TextView textView3_3;
    public TextView textView3_4;
    public TextView textView3_5;
    public TextView textView3_6;

    /**
     * The keys here must match the ones onCreate reads. The player's values go under the lowercase
     * keys eletero, ugyesseg and szerencse, and onCreate copies them into the capitalised fields.
     * Pass an empty nev2 and a zero eletero2 for a fight against a single opponent.
     */
    static HarcDialogFragment newInstance(String nev1, int ugyesseg1, int eletero1,int jatekosEletero,int jatekosUgyesseg,int jatekosSzerencse, String nev2, int ugyesseg2,int eletero2) {
        HarcDialogFragment f = new HarcDialogFragment();
        Bundle args = new Bundle();

        //--------------------Harcokhoz
        args.putString("ellenfeledNeve1",nev1); //putString a szöveges változókhoz, putInt a számokhoz.
        args.putInt("ellenfeledUgyessege1",ugyesseg1);
        args.putInt("ellenfeledEletereje1",eletero1);
        args.putInt("eletero",jatekosEletero);
        args.putInt("ugyesseg",jatekosUgyesseg);
        args.putInt("szerencse",jatekosSzerencse);

        args.putString("ellenfeledNeve2",nev2);
        args.putInt("ellenfeledUgyessege2",ugyesseg2);
        args.putInt("ellenfeledEletereje2",eletero2);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);


        //--------------------Harc
        EllenfeledNeve1 = getArguments().getString("ellenfeledNeve1");     //Szöveges változó
        // The fight changes only these fields, never the argument Bundle. A recreated dialog
        // takes the changing ones from its saved state below.
        EllenfeledUgyessege1 = getArguments().getInt("ellenfeledUgyessege1");
        EllenfeledEletereje1 = getArguments().getInt("ellenfeledEletereje1");
        Eletero = getArguments().getInt("eletero");
        Ugyesseg = getArguments().getInt("ugyesseg");
        Szerencse = getArguments().getInt("szerencse");
        EllenfeledNeve2 = getArguments().getString("ellenfeledNeve2");
        EllenfeledUgyessege2 = getArguments().getInt("ellenfeledUgyessege2");
        EllenfeledEletereje2 = getArguments().getInt("ellenfeledEletereje2");
        // Restored values replace the argument values. Names and skills are not saved because a
        // round never changes them, so the arguments alone supply them.
        if (savedInstanceState != null) {
            EllenfeledEletereje1 = savedInstanceState.getInt("ellenfeledEletereje1");
            Eletero = savedInstanceState.getInt("eletero");
            Szerencse = savedInstanceState.getInt("szerencse");
            EllenfeledEletereje2 = savedInstanceState.getInt("ellenfeledEletereje2");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Harc");
        View v = inflater.inflate(R.layout.harc, container, false);

        return v;

    }
    //--------------------A harc állása egy újra létrehozott ablaknak
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ellenfeledEletereje1",EllenfeledEletereje1);
        outState.putInt("eletero",Eletero);
        outState.putInt("szerencse",Szerencse);
        outState.putInt("ellenfeledEletereje2",EllenfeledEletereje2);
    }
    //--------------------Harc vége: az Eletero és a Szerencse visszaadása a Foablaknak
    public void CsataUtanGyoztel(){
        ((Foablak)getActivity()).CsataUtanGyoztel(Eletero,Szerencse);
    }
    public void CsataUtanVeszitettel(){
        ((Foablak)getActivity()).CsataUtanVeszitettel(Eletero,Szerencse);
    }
    //---------------Harcokhoz
        //A harc aktuális állásának átadása a Foablaknak
    public void Setterek(){
        ((Foablak)getActivity()).set_Harc(EllenfeledEletereje1,Eletero,Szerencse,EllenfeledEletereje2);
    }

       @Override
    public void onStart(){
        // The views are looked up here because getView returns the inflated layout only after
        // onCreateView. Each run of onStart rebinds the labels and replaces the click listener.
        mContext = getActivity();

        //1 gomb, 6 label, 1 checkbox
        //--------------------Harcokhoz1.szörny
        checkBox3_1 = getView().findViewById(R.id.checkBox3_1);
        textView3_1 = getView().findViewById(R.id.textView3_1);
        textView3_2 = getView().findViewById(R.id.textView3_2);
        textView3_3 = getView().findViewById(R.id.textView3_3);
        //--------------------Harcokhoz2.szörny
        textView3_4 = getView().findViewById(R.id.textView3_4);
        textView3_5 = getView().findViewById(R.id.textView3_5);
        textView3_6 = getView().findViewById(R.id.textView3_6);
        //--------------------Harcokhoz1.szörny
        textView3_1.setText(EllenfeledNeve1);
        textView3_2.setText("Ügyesség: "+Integer.toString(EllenfeledUgyessege1) + " Életerő: "+Integer.toString(EllenfeledEletereje1));
        //--------------------Harcokhoz2.szörny
        textView3_4.setText(EllenfeledNeve2);
        // With no second opponent, its stat line is left blank rather than showing zero values.
        if (EllenfeledNeve2.equals("")) {
            textView3_5.setText("");}
        else
        {
        textView3_5.setText("Ügyesség: "+Integer.toString(EllenfeledUgyessege2) + " Életerő: "+Integer.toString(EllenfeledEletereje2));
        }

        // The player's line shows all three stats; the opponents' lines show skill and life only.
        textView3_3.setText("Ügyesség: "+Integer.toString(Ugyesseg) + " Életerő: "+Integer.toString(Eletero)+" Szerencse: "+Integer.toString(Szerencse));

        //--------------------Harcokhoz gombot nyomok
        button3_1 = getView().findViewById(R.id.button3_1);
        button3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh generator is made on each click. It serves every die in the round,
                // including the luck test.
                Random r= new Random();
                // Picks the opponent for this round. The first opponent is fought while its life
                // is above zero; after that, the second one is fought.
                if (EllenfeledEletereje1 > 0){
                int ED1=0; //Szörny Ügyesége Dobása Egy.
                int ED2=0; //Szörny Ügyesége Dobása Kettő.
                int PD1=0; //Játékos Ügyesége Dobása Egy.
                int PD2=0; //Játékos Ügyesége Dobása Kettő.

                //Ez lesz a Te karaktered eredménye
                PD1=r.nextInt(6)+1;
                PD2=r.nextInt(6)+1;
                //Az ellenfél kockadobásai
                ED1=r.nextInt(6)+1;
                ED2=r.nextInt(6)+1;

                Log.d("halallabirintus", "A Te Kockadobásod: " +Integer.toString(PD1+PD2));
                Log.d("halallabirintus", "Ellenfeled kockadobása: " +Integer.toString(ED1+ED2));
                //Döntetlen
                if (Ugyesseg+PD1+PD2 == EllenfeledUgyessege1 +ED1+ED2) {
                    Log.d("halallabirintus", "Kivédtétek egymás támadásait! Egyikőtök sem sebesült meg...");
                    textView3_6.setText("Kivédtétek egymás támadásait! Egyikőtök sem sebesült meg...");
                }

                //A játékos nyert
                if (Ugyesseg+PD1+PD2 > EllenfeledUgyessege1+ED1+ED2) {
                    // The box is read on every click and stays checked between rounds, so each won
                    // round while it is ticked spends one point of Szerencse.
                    if (checkBox3_1.isChecked()) //Szerencse próba
                     {
                        // Luck succeeds when two dice total at most Szerencse. With Szerencse 12
                        // it always succeeds; with 1 or less it always fails. Success deals 3
                        // instead of the plain 2, and failure only 1.
                        if(r.nextInt(6)+1 + (r.nextInt(6)+1) <= Szerencse) { //Ha a dobás nem nagyobb a szerencsénél, az ellenfél 3 életerőt veszít
                            EllenfeledEletereje1 = EllenfeledEletereje1 - 3;
                            Log.d("halallabirintus","Nem sikerült kivédenie a támadásodat, és még szerencséd is volt, ezért komoly sebet ejtettél az ellenfeleden.");
                            textView3_6.setText("Nem sikerült kivédenie a támadásodat, és még szerencséd is volt, ezért komoly sebet ejtettél az ellenfeleden.");
                            textView3_6.setTextColor(Color.GREEN);
                        } else { //Különben csak 1 életerőt veszít
                                EllenfeledEletereje1--;
                                Log.d("halallabirintus", "Nem sikerült kivédenie a támadásodat, viszont nem volt szerencséd, ezért csak karcolást tudtál ejteni.");
                                textView3_6.setText("Nem sikerült kivédenie a támadásodat, viszont nem volt szerencséd, ezért csak karcolást tudtál ejteni.");
                                textView3_6.setTextColor(Color.GREEN);
                        }
                        // Luck is spent whether the test succeeds or fails. As it drops, later
                        // tests fail more often.
                        Szerencse--;
                    } else {
                        EllenfeledEletereje1 = EllenfeledEletereje1 - 2;
                        Log.d("halallabirintus", "Nem sikerült kivédenie a támadásodat, megsebezted!");
                        textView3_6.setText("Nem sikerült kivédenie a támadásodat, megsebezted!");
                        textView3_6.setTextColor(Color.GREEN);
                    }
                }


                //A szörny nyert
                if (Ugyesseg+PD1+PD2 < EllenfeledUgyessege1+ED1+ED2) {
                    if (checkBox3_1.isChecked()) //Szerencse próba
                    {
                        // Reusing PD1 and PD2 for the luck dice is harmless here, because the
                        // attack comparisons that needed them are already done.
                        PD1=r.nextInt(6)+1;
                        PD2=r.nextInt(6)+1;
                        // In defence a successful test lowers the damage to 1, and a failed one
                        // raises it to 3. For example, with Szerencse 7, a roll of 3+4 succeeds
                        // and a roll of 5+3 fails.
                        if(PD1+PD2 <= Szerencse) {
                            Eletero--;
                            Log.d("halallabirintus", "Nem sikerült kivédened a támadást, de szerencséd volt, csak egy karcolás!");
                            textView3_6.setText("Nem sikerült kivédened a támadást, de szerencséd volt, csak egy karcolás!");
                            textView3_6.setTextColor(Color.RED);
                        } else {
                            Eletero = Eletero - 3;
                            Log.d("halallabirintus", "Nem sikerült kivédened a támadást, ráadásul balszerencsés voltál és komoly sebet ejtett rajtad!");
                            textView3_6.setText("Nem sikerült kivédened a támadást, ráadásul balszerencsés voltál és komoly sebet ejtett rajtad!");
                            textView3_6.setTextColor(Color.RED);
                        }
                        Szerencse=Szerencse-1;
                    } else {
                        Eletero = Eletero - 2;
                        Log.d("halallabirintus", "Nem sikerült kivédened a támadást, megsebesültél!");
                        textView3_6.setText("Nem sikerült kivédened a támadást, megsebesültél!");
                        textView3_6.setTextColor(Color.RED);
                    }
                }
            }

              else { //2. szörny
                    // Reached only after the first opponent's life is below 1. If the second
                    // opponent's life is also 0 or less, the click rolls nothing and goes straight
                    // to the label refresh and the end checks.
                    if (EllenfeledEletereje2 > 0){
                        int ED1=0; //Szörny Ügyesége Dobása Egy.
                        int ED2=0; //Szörny Ügyesége Dobása Kettő.
                        int PD1=0; //Játékos Ügyesége Dobása Egy.
                        int PD2=0; //Játékos Ügyesége Dobása Kettő.

                        //Ez lesz a Te karaktered eredménye
                        PD1=r.nextInt(6)+1;
                        PD2=r.nextInt(6)+1;
                        //Az ellenfél kockadobásai
                        ED1=r.nextInt(6)+1;
                        ED2=r.nextInt(6)+1;

                        Log.d("halallabirintus", " 2 A Te Kockadobásod: " +Integer.toString(PD1+PD2));
                        Log.d("halallabirintus", "2 Ellenfeled kockadobása: " +Integer.toString(ED1+ED2));

                        if (Ugyesseg+PD1+PD2 == EllenfeledUgyessege2 +ED1+ED2) {
                            Log.d("halallabirintus", "Kivédtétek egymás támadásait! Egyikőtök sem sebesült meg...");
                            textView3_6.setText("Kivédtétek egymás támadásait! Egyikőtök sem sebesült meg...");
                        }

                        //A játékos nyert
                        if (Ugyesseg+PD1+PD2 > EllenfeledUgyessege2 + ED1+ED2) {
                            if (checkBox3_1.isChecked()) //Szerencse próba
                            {
                                if(r.nextInt(6)+1 + (r.nextInt(6)+1) <= Szerencse) { //Ha a dobás nem nagyobb a szerencsénél, az ellenfél 3 életerőt veszít
                                    EllenfeledEletereje2 = EllenfeledEletereje2 - 3;
                                    Log.d("halallabirintus","Nem sikerült kivédenie a támadásodat, és még szerencséd is volt, ezért komoly sebet ejtettél az ellenfeleden.");
                                    textView3_6.setText("Nem sikerült kivédenie a támadásodat, és még szerencséd is volt, ezért komoly sebet ejtettél az ellenfeleden.");
                                    textView3_6.setTextColor(Color.GREEN);
                                } else { //Különben csak 1 életerőt veszít
                                    EllenfeledEletereje2--;
                                    Log.d("halallabirintus", "Nem sikerült kivédenie a támadásodat, viszont nem volt szerencséd, ezért csak karcolást tudtál ejteni.");
                                    textView3_6.setText("Nem sikerült kivédenie a támadásodat, viszont nem volt szerencséd, ezért csak karcolást tudtál ejteni.");
                                    textView3_6.setTextColor(Color.GREEN);
                                }
                                Szerencse--;
                            } else {
                                EllenfeledEletereje2 = EllenfeledEletereje2 - 2;
                                Log.d("halallabirintus", "Nem sikerült kivédenie a támadásodat, megsebezted!");
                                textView3_6.setText("Nem sikerült kivédenie a támadásodat, megsebezted!");
                                textView3_6.setTextColor(Color.GREEN);
                            }
                        }


                        //A szörny nyert
                        if (Ugyesseg+PD1+PD2 < EllenfeledUgyessege2+ED1+ED2) {
                            // The luck dice again reuse PD1 and PD2 once the comparisons are done.
                            // A successful test costs the player 1 life, a failed one 3.
                            if (checkBox3_1.isChecked()) {
                                PD1=r.nextInt(6)+1;
                                PD2=r.nextInt(6)+1;
                                if(PD1+PD2 <= Szerencse) {
                                    Eletero--;
                                    Log.d("halallabirintus", "Nem sikerült kivédened a támadást, de szerencséd volt, csak egy karcolás!");
                                    textView3_6.setText("Nem sikerült kivédened a támadást, de szerencséd volt, csak egy karcolás!");
                                    textView3_6.setTextColor(Color.RED);
                                } else {
                                    Eletero = Eletero - 3;
                                    Log.d("halallabirintus", "Nem sikerült kivédened a támadást, ráadásul balszerencsés voltál és komoly sebet ejtett rajtad!");
                                    textView3_6.setText("Nem sikerült kivédened a támadást, ráadásul balszerencsés voltál és komoly sebet ejtett rajtad!");
                                    textView3_6.setTextColor(Color.RED);
                                }
                                Szerencse=Szerencse-1;
                            } else {
                                Eletero = Eletero - 2;
                                Log.d("halallabirintus", "Nem sikerült kivédened a támadást, megsebesültél!");
                                textView3_6.setText("Nem sikerült kivédened a támadást, megsebesültél!");
                                textView3_6.setTextColor(Color.RED);
                            }
                        }

                    }

                }
                //Harcokhoz ha Szörny Életereje1=0, akkor a 2. Szörnnyel kell tovább csatáznia
                textView3_2.setText("Ügyesség: " + Integer.toString(EllenfeledUgyessege1) + " Életerő: " + Integer.toString(EllenfeledEletereje1));
                if (EllenfeledNeve2.equals("")) {
                    textView3_5.setText("");
                } else {
                    textView3_5.setText("Ügyesség: " + Integer.toString(EllenfeledUgyessege2) + " Életerő: " + Integer.toString(EllenfeledEletereje2));
                }
                textView3_3.setText("Ügyesség: " + Integer.toString(Ugyesseg)+" Életerő: " + Integer.toString(Eletero)+" Szerencse: "+Integer.toString(Szerencse));


              // A win needs both lives below 1. An opponent that was never present has life 0, so
              // beating the only real opponent ends the fight. A loss and a win cannot both happen
              // in one click, because the player loses life only in rounds where the current
              // opponent keeps its life.
              if (EllenfeledEletereje1 < 1 && EllenfeledEletereje2 < 1){
                Toast.makeText(mContext, "Győztél!!!", Toast.LENGTH_SHORT).show();
                  CsataUtanGyoztel();
                  // The dialog is found through its fragment tag. If it was shown under any other
                  // tag, prev is null and the dialog stays open.
                  Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("harcoloablak");
                  if (prev != null) {
                      DialogFragment dialog = (DialogFragment) prev;
                      dialog.dismiss();
                  }

              }
              // The player loses once life falls below 1. A single unlucky defence can take the
              // player from 3 life to 0.
              if (Eletero < 1){
                  Toast.makeText(mContext, "Sajnos legyőzött... Veszítettél... Meghaltál!!!", Toast.LENGTH_SHORT).show();
                  CsataUtanVeszitettel();
                  Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("harcoloablak");
                  if (prev != null) {
                      DialogFragment dialog = (DialogFragment) prev;
                      dialog.dismiss();
                  }

              }
              // Runs even after the dialog was dismissed, so the activity receives the final
              // values through set_Harc as well as through the win or loss call.
              Setterek();

            }
        });

        super.onStart();
    }


}
