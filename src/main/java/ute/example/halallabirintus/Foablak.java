/*
 * Runs a gamebook-style text adventure inside one activity. For each location number N, Start
 * parses the asset aN.dat into the story text, up to five choice buttons, stat changes, treasures,
 * a fight or a luck test, and then Extra applies per-location rules that the file format cannot
 * express. Clicking a choice stores its target in aktualis_helyszin and calls Start again, so the
 * game is a loop of click, Start and parse. Player stats, items and story flags live in fields
 * shared by every method: Mentes writes them to mentes.sav at the start of each Start, and
 * Betoltes reads them back when onCreate finds that file. setEletero, CsataUtanGyoztel,
 * CsataUtanVeszitettel and set_Harc take new stat values from outside, and Meghaltal ends the run
 * by hiding the controls and deleting the save.
 */
package ute.example.halallabirintus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Random;

public class Foablak extends FragmentActivity {
	
	/**
	 * Fragment manager used to show every dialog fragment: starting stats, treasure list, location
	 * picture, help and fights.
	 */
	FragmentManager fm;
	/**
	 * Set to this activity in onCreate; used for toasts and to find the cache folders.
	 */
	Context mContext;
	/**
	 * Layout for a visible choice: full width, with a 5 px left and top margin. It is always
	 * paired with 15 dip text when a choice slot is shown.
	 */
	LinearLayout.LayoutParams params5;
	/**
	 * Layout for a hidden choice: wrap content and no margin. Together with INVISIBLE, empty text
	 * and a 1 dip text size, it makes an unused slot take almost no space.
	 */
	LinearLayout.LayoutParams params0;
	
	/**
	 * Shown in textView30 at start-up.
	 */
	String verzio="Verzió: 1.15";
	
	/**
	 * Base folder for mentes.sav: the external cache folder, or the internal one without it.
	 */
	public String programUtvonala = ""; // ennek az elérheto, SD kártya útvonalának kell lennie
    public int ki = 0;
	
	/**
	 * Current location number. It picks the story file aN.dat and the picture bN.jpg, and it is
	 * the first line of the save. It stays 0 for a new game, so the first Start reads a0.dat.
	 */
	public int aktualis_helyszin=0;
	
    /**
     * Target location for each of the five choice views, textView3 to textView7. -1 means the slot
     * is inactive and a click on it does nothing. Only slot 1 also takes the codes 9999 (open the
     * fight dialog) and 99999 (roll a luck test), which Start sets at the closing tags of the
     * continue and luck blocks. Start resets all five to -1 before parsing.
     */
    public int valasztas_helyszin_1=-1;
    public int valasztas_helyszin_2=-1;
    public int valasztas_helyszin_3=-1;
    public int valasztas_helyszin_4=-1;
    public int valasztas_helyszin_5=-1;
	
    // Amiket mentünk:
    public int eletero=0;
    /**
     * Life value the potion restores. It copies eletero at field initialisation, which is 0, and
     * gets a real value only in setEletero or Betoltes.
     */
    public int kezdetiEletero=eletero;
	public int ugyesseg=0;
	public int szerencse=0;
	
	/**
	 * The potion button acts only while this is 1. Drinking sets it to 0, and Mentes saves the
	 * number as it is.
	 */
	public int kulacs=1; // Varázsital, van az kezdetben
    /**
     * Item flags from here to aranypenz hold 0 or 1. Kincs sets them to 1 from a <KINCS> block and
     * Extra clears some of them. The treasure button lists those equal to 1, and Mentes writes any
     * non-zero value as 1.
     */
    public int tukor=0;
    public int csaklya=0;
    public int rezcsengo=0;
    public int serleg=0;
    public int csont=0;
    public int pajzs=0;
    public int tor=0;
    public int gyuru=0;
    public int kotel=0;
    public int uregesFacso=0;
    public int lanckopeny=0;
    public int kulcs=0;
    public int gyemant=0;
    public int smaragd=0;
    public int zafir=0;
    public int ManticorePergament=0;
    public int DoppelgangerItal=0;
    public int majomcsontAmulett=0;
    public int gyongy=0;
    public int topaz=0;
    public int sav=0;
    public int granat=0;
    public int fakalapacs=0;
    public int tizVasszog=0;
    public int fakalapacsTiszVasszog=0;
    public int rubingomb=0;
    public int aranyrog=0;
    public int golyalab=0;
    public int aranypenz=0;	
    /**
     * Story flags from here to megetted_a_hust are set to 1 by Extra when certain locations are
     * entered. Extra reads them later to route a choice or hide one, and they are saved and loaded
     * like the items.
     */
    public int feketekonnvitalivas=0;
    public int voroskonyvkinyit=0;
    public int feketekonyvkinyit=0;
    public int beszeltetaprobamestermegcsonkitott=0;
    public int ivottarelytettcsapdakelleniitalbol=0;
    public int megjegyezveaszellemlanyverse=0;
    public int ivottabambuszbanlevoitalbol=0;
    public int megetted_a_hust=0;	
    
    
    /**
     * Opponents of the current fight, filled from the <HARC> block in Start and passed to
     * HarcDialogFragment. An empty first name means there is no fight, and the attack button then
     * does nothing. Mentes does not write these fields, so they exist only while the activity
     * lives.
     */
    String elsoEllenfeledNeve="";
    String masodikEllenfeledNeve="";
	int elsoEllenfeledUgyessege=0;
	int masodikEllenfeledUgyessege=0;
	int elsoEllenfeledEletereje=0;
	int masodikEllenfeledEletereje=0;
	
	/**
	 * Locations for the two outcomes of a luck test, read from the <TEDD_PROBARA_A_SZERENCSED>
	 * block. Each is -1 when the file gives none, and Start resets both.
	 */
	int szerencsedVolt=-1;
	int nemVoltszerencsed=-1;
	
	/**
	 * Location reached after a won fight, read from the <TOVABB> block. CsataUtanGyoztel puts it
	 * into slot 1.
	 */
	int Tovabb=0;
	
		
	
    /**
     * Sets up a full-screen portrait screen, wires the two click listeners and picks the save
     * folder. It then either resumes from mentes.sav or waits for a new game to be set up.
     * Resuming runs Betoltes and then Start, which reloads the saved location's file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView; Android rejects it
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        						WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.activity_foablak);      
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // álló helyzetben indul az app
        
        // All file and asset reading in this class runs on the UI thread. permitAll turns off
        // StrictMode's checks for that on the API levels where StrictMode exists.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        
        TextView tv = findViewById(R.id.textView30);
		tv.setText(verzio);
        
        	        
        params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins(5, 5, 0, 0);
        
        params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.setMargins(0, 0, 0, 0);
        
        ((TextView) findViewById(R.id.textView1)).setText(""); // app induláskor nincs szöveg
        ((TextView) findViewById(R.id.textView3)).setText(""); // app induláskor nincs szöveg
        ((TextView) findViewById(R.id.textView4)).setText(""); // app induláskor nincs szöveg
        ((TextView) findViewById(R.id.textView5)).setText(""); // app induláskor nincs szöveg
        ((TextView) findViewById(R.id.textView6)).setText(""); // app induláskor nincs szöveg
        ((TextView) findViewById(R.id.textView7)).setText(""); // app induláskor nincs szöveg
        
        ((TextView) findViewById(R.id.textView1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        
                
        // The five choice views share one listener, which tells them apart by view id.
        findViewById(R.id.textView3).setOnClickListener(listener);
        findViewById(R.id.textView4).setOnClickListener(listener);
        findViewById(R.id.textView5).setOnClickListener(listener);
        findViewById(R.id.textView6).setOnClickListener(listener);
        findViewById(R.id.textView7).setOnClickListener(listener);
        
        // The five image buttons share listener2, which also dispatches on the view id.
        findViewById(R.id.imageView1).setOnClickListener(listener2); // menü
        findViewById(R.id.imageView2).setOnClickListener(listener2); // kincsek
        findViewById(R.id.imageView3).setOnClickListener(listener2); // helyszín képe
        findViewById(R.id.imageView4).setOnClickListener(listener2); // varázsital
        findViewById(R.id.imageView5).setOnClickListener(listener2); // segitseg
        
        // Needs to be set before the new-game branch below shows its dialog through it.
        fm = getSupportFragmentManager();
    	
		// Needs to be set before the cache folder lookup below, which calls through it.
		mContext = this;
   	
		// getExternalCacheDir can return null, which throws here. The save then goes to the
		// internal cache folder.
		try {
			programUtvonala = mContext.getExternalCacheDir().getAbsolutePath();
		} 
		catch(Exception e) {programUtvonala = mContext.getCacheDir().getAbsolutePath();}

        Log.d("halallabirintus", "programUtvonala: " + programUtvonala);
        
    	// Ha van mentes.sav fájl, onnan folytatjuk a játékot
    	String mentes=programUtvonala+"/mentes.sav";
    	// The save path is built only after programUtvonala is known. Betoltes, Mentes and
    	// Meghaltal rebuild the same path from that field.
    	File f = new File(mentes);
		// Resume case: Betoltes restores the fields and Start redraws the saved location. A save
		// that fails to read is only logged, and Start then runs with whatever fields were read.
		if (f.exists()) 
		{
			Log.d("halallabirintus", "Van mentés fájl");
			// Betöltés...
			Betoltes();
			Start();
		} 
		else 
		{
			Log.d("halallabirintus", "NINCS mentés fájl");
			getWindow().setBackgroundDrawableResource(R.drawable.nyito); // nyitóképet mutatunk
		    // No location is loaded in this branch. Within this class, a new game's first Start
		    // comes from setEletero while aktualis_helyszin is still 0, so a0.dat opens.
		    ErossegDialogFragment.newInstance().show(fm, "erossegablak");
		}
    }
    

    
    /**
     * Receives the starting skill, life and luck, and records the life as the potion's restore
     * value. It then shows the stats, saves and enters the current location. For example, values
     * 10, 20 and 8 give kezdetiEletero 20, and Start then reads a0.dat. Start saves again as its
     * first step, so the file ends up holding the same values.
     */
    public void setEletero(int pugyesseg, int peletero, int pszerencse) {
		ugyesseg=pugyesseg;
		eletero=peletero;
		kezdetiEletero=eletero; // kezdeti életerő, amit el kell raktározni, hogy lehessen kezelni a varázsitalt
		szerencse=pszerencse;
		eleteroUgyessegSzerencseadatokKiirasa();
    	Mentes();
    	Start();
	}
	
	
    
	/**
	 * Handles the five image buttons: restart, treasure list, location picture, potion and help.
	 */
	View.OnClickListener listener2 = new View.OnClickListener() {		       
        public void onClick(View v) {
        	
			switch (v.getId()) 
			{
			// Restart confirmation. Yes calls Meghaltal, which deletes mentes.sav, and then closes
			// the activity, so the next launch finds no save and shows the new-game dialog.
			case R.id.imageView1: // menü
				AlertDialog.Builder alertDialogBuilderMenu = new AlertDialog.Builder(Foablak.this);
				alertDialogBuilderMenu.setTitle("Megerősítés")
					.setMessage("Biztosan újra akarod kezdeni a játékot?")
						.setCancelable(false)
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("Igen",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								Meghaltal();
								finish(); // kilép az appból, csak új indítással tud folytatni 
							}
						})
						.setNegativeButton("Nem",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialogMenu = alertDialogBuilderMenu.create();
				alertDialogMenu.show();
				break;
			// Builds the list from the flags equal to 1, in field order, after two blank lines.
			// With no items, the dialog gets only the blank lines.
			case R.id.imageView2: // kincsek
				String kincsSzoveg="\n \n";
				if (tukor==1) kincsSzoveg+="tükör \n";
				if (csaklya==1) kincsSzoveg+="csáklya \n";
				if (rezcsengo==1) kincsSzoveg+="rézcsengő \n";
				if (serleg==1) kincsSzoveg+="serleg \n";
				if (csont==1) kincsSzoveg+="csont \n";
				if (pajzs==1) kincsSzoveg+="pajzs \n";
				if (tor==1) kincsSzoveg+="tőr \n";
				if (gyuru==1) kincsSzoveg+="gyűrű \n";
				if (kotel==1) kincsSzoveg+="kötél \n";
				if (uregesFacso==1) kincsSzoveg+="üreges facső \n";
				if (lanckopeny==1) kincsSzoveg+="láncköpeny \n";
				if (kulcs==1) kincsSzoveg+="kulcs \n";
				if (gyemant==1) kincsSzoveg+="gyémánt \n";
				if (smaragd==1) kincsSzoveg+="smaragd \n";
				if (zafir==1) kincsSzoveg+="zafír \n";
				if (ManticorePergament==1) kincsSzoveg+="Manticore pergament \n";
				if (DoppelgangerItal==1) kincsSzoveg+="Doppelganger Ital \n";
				if (majomcsontAmulett==1) kincsSzoveg+="majomcsont amulett \n";
				if (gyongy==1) kincsSzoveg+="gyöngy \n";
				if (topaz==1) kincsSzoveg+="topáz \n";
				if (sav==1) kincsSzoveg+="sav \n";
				if (granat==1) kincsSzoveg+="gránát \n";
				if (fakalapacs==1) kincsSzoveg+="fakalapács \n";
				if (tizVasszog==1) kincsSzoveg+="tíz vasszög \n";
				if (fakalapacsTiszVasszog==1) kincsSzoveg+="fakalapács tíz vasszög \n";
				if (rubingomb==1) kincsSzoveg+="rubingömb \n";
				if (aranyrog==1) kincsSzoveg+="aranyrög \n";
				if (golyalab==1) kincsSzoveg+="gólyaláb \n";
				if (aranypenz==1) kincsSzoveg+="aranypénz \n";
				
			    KincsDialogFragment.newInstance(kincsSzoveg).show(fm, "kincsDialogFragment");
				break;
			// The asset is opened only to learn whether bN.jpg exists; the picture dialog receives
			// the location number, not the stream. A missing picture gives a toast and the generic
			// hatter background instead.
			case R.id.imageView3: // helyszín képe
				InputStream streamHely = null;
				AssetManager assetManagerHely = getAssets();
				try 
				{
					streamHely = assetManagerHely.open("b"+aktualis_helyszin+".jpg");
					Log.d("halallabirintus", "VAN kép");
					
				    KepDialogFragment.newInstance(aktualis_helyszin).show(fm, "kepmegjelenitoablak");	     					
				} 
				catch (IOException e) 
				{
					Log.d("halallabirintus", "NINCS kép");
			    	Toast.makeText(mContext, "SAJNOS ehhez a helyszínhez nem készült kép...", Toast.LENGTH_SHORT).show(); 
					getWindow().setBackgroundDrawableResource(R.drawable.hatter); // másik háttér       
				} 
				finally 
				{	
					if (streamHely != null) 
					{
						try 
						{
							streamHely.close();
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
							Log.e("halallabirintus", "HIBA 1: " + e.getMessage());
						}	
					}
				}
				break;
			// The button does nothing once kulacs is not 1. Yes sets eletero back to
			// kezdetiEletero, so 7 becomes 20 when the start value was 20. The change is saved
			// only by the next Start.
			case R.id.imageView4: // varázsital
				if (kulacs==1)
				{
					AlertDialog.Builder alertDialogBuilderVarazsital = new AlertDialog.Builder(Foablak.this);
					alertDialogBuilderVarazsital.setTitle("Varázsital elfogyaztás megerősítés")
					.setMessage("Biztosan megiszod a varázsitalodat?")
						.setCancelable(false)
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("Igen",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
				    	    	kulacs=0; // elfogyasztottad
				    	    	eletero=kezdetiEletero;
				    	    	eleteroUgyessegSzerencseadatokKiirasa();
							}
						})
						.setNegativeButton("Nem",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialogVarazsital = alertDialogBuilderVarazsital.create();
				alertDialogVarazsital.show();						
				}
				break;
			// Rebuilds segitseg.dat line by line with "\n" endings. On a read error, the dialog
			// still opens with the lines read so far, possibly none.
			case R.id.imageView5: // súgó
				String utmutato="";
				InputStream stream = null;
				AssetManager assetManager = getAssets();
				try 
				{
					stream = assetManager.open("segitseg.dat");
					
					InputStreamReader inputStreamReader = new InputStreamReader(stream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

					String receiveString = "";
					while ( (receiveString = bufferedReader.readLine()) != null ) 
					{
						utmutato+=receiveString;
						utmutato+="\n";
						Log.d("halallabirintus", receiveString);
					}
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					Log.e("halallabirintus", "HIBA 2: " + e.getMessage());
				} 
				finally 
				{
					if (stream != null) 
					{
						try 
						{
							stream.close();
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
							Log.e("halallabirintus", "HIBA 3: " + e.getMessage());
						}	
					}
				}			
				HelpDialogFragment.newInstance(utmutato).show(fm, "helpmegjelenitoablak");			
			    break;
			}
        } 
    };

    
    
    
    /**
     * Handles the five choice views. A slot whose target is -1 ignores clicks. Otherwise the click
     * moves to the target and reruns Start, except for the two special codes on slot 1.
     */
    View.OnClickListener listener = new View.OnClickListener() {		       
        public void onClick(View v) {
        	
        	switch (v.getId()) 
        	{
        		case R.id.textView3:
        			// Fight code set at </TOVABB>. It opens the fight dialog with both opponents
        			// and the player's current stats, but only when a first opponent was parsed.
        			if (valasztas_helyszin_1==9999) // harc
        			{
        				if (!elsoEllenfeledNeve.equals("")){
	        				// harcoló dialog megnyitása...
	        		    	HarcDialogFragment.newInstance(elsoEllenfeledNeve, 
	        		    													elsoEllenfeledUgyessege, 
	        		    													elsoEllenfeledEletereje, 
	        		    													eletero, 
	        		    													ugyesseg, 
	        		    													szerencse, 
	        		    													masodikEllenfeledNeve,
	        		    													masodikEllenfeledUgyessege, 
	        		    													masodikEllenfeledEletereje)
	        		    			.show(fm, "harcoloablak");
        				}
        			}
        			else if (valasztas_helyszin_1==99999) // szerencsed van vagy nincs
        			{
        				// Luck test code, set at the end of the luck block.
        				Random rand = new Random();
        				// Two six-sided dice, so the total is 2 to 12. The test passes when the
        				// total is at most szerencse: with szerencse 9, a roll of 9 passes and a
        				// roll of 10 fails.
        				int veletlenSzam=rand.nextInt(6)+1+rand.nextInt(6)+1;
        				if (veletlenSzam<=szerencse)
        				{
        					Log.d("halallabirintus", "szerencsedVolt");
        					// The outcome only replaces slot 1's target and Start is not called.
        					// The player clicks the same view again, which then takes the normal
        					// move branch. If the file gave no target for this outcome, slot 1
        					// becomes -1 and the view stops reacting.
        					valasztas_helyszin_1=szerencsedVolt;
        				}
        				else
        				{
        					Log.d("halallabirintus", "nemVoltszerencsed");
        					valasztas_helyszin_1=nemVoltszerencsed;
        				}
        				// Luck drops by one after every test, passed or failed, so 9 becomes 8.
        				// The stat line shows the new value, and the save holds it, only after the
        				// next Start.
        				szerencse--; 
        			}
        			else if (valasztas_helyszin_1!=-1) // az érintett választás "átvezetése" a következő szakaszba
        			{
        				Toast.makeText(mContext, ((TextView) findViewById(R.id.textView3)).getText().toString(), Toast.LENGTH_SHORT).show(); 
        				aktualis_helyszin=valasztas_helyszin_1; // helyszín beállítása
        				Start();
        			}
        			break;
        		case R.id.textView4:
        			// Slots 2 to 5 only move; the fight and luck codes are never put on them.
        			if (valasztas_helyszin_2!=-1) // az érintett választás "átvezetése" a következő szakaszba
        			{
        				Toast.makeText(mContext, ((TextView) findViewById(R.id.textView4)).getText().toString(), Toast.LENGTH_SHORT).show(); 
        				aktualis_helyszin=valasztas_helyszin_2; // helyszín beállítása
        				Start();
        			}
        			break;
        		case R.id.textView5:
        			if (valasztas_helyszin_3!=-1) // az érintett választás "átvezetése" a következő szakaszba
        			{
        				Toast.makeText(mContext, ((TextView) findViewById(R.id.textView5)).getText().toString(), Toast.LENGTH_SHORT).show(); 
        				aktualis_helyszin=valasztas_helyszin_3; // helyszín beállítása
        				Start();
        			}
        			break;
        		case R.id.textView6:
        			if (valasztas_helyszin_4!=-1) // az érintett választás "átvezetése" a következő szakaszba
        			{
        				Toast.makeText(mContext, ((TextView) findViewById(R.id.textView6)).getText().toString(), Toast.LENGTH_SHORT).show(); 
        				aktualis_helyszin=valasztas_helyszin_4; // helyszín beállítása
        				Start();
        			}
        			break;
        		case R.id.textView7:
        			if (valasztas_helyszin_5!=-1) // az érintett választás "átvezetése" a következő szakaszba
        			{
        				Toast.makeText(mContext, ((TextView) findViewById(R.id.textView7)).getText().toString(), Toast.LENGTH_SHORT).show(); 
        				aktualis_helyszin=valasztas_helyszin_5; // helyszín beállítása
        				Start();
        			}
        			break;
        	}
        } 
    };
    
    
    /**
     * Restores the fields from mentes.sav, one integer per line. Any exception, including a
     * missing file, is caught and only logged. Nothing reports it to the caller, and onCreate runs
     * Start afterwards in either case.
     */
    void Betoltes() // olvasás
    {
        Log.d("halallabirintus", " *** *** BETÖLTÉS!!! *** *** " );
        String mentes=programUtvonala+"/mentes.sav";

		try {
			InputStream inputStream = new FileInputStream(new File(mentes));
			
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			String receiveString = "";
			
			// The read order must match the write order in Mentes exactly: 5 stats, the flask, 29
			// items, then 8 flags, 43 lines in all. Adding a field means adding it at the same
			// position in both methods. A short file makes readLine return null and parseInt
			// throw. The fields read up to that point keep their new values and the rest keep
			// their old ones.
			receiveString = bufferedReader.readLine() ; aktualis_helyszin=Integer.parseInt(receiveString); 
			receiveString = bufferedReader.readLine() ; ugyesseg=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; eletero=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; kezdetiEletero=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; szerencse=Integer.parseInt(receiveString);
			
			receiveString = bufferedReader.readLine() ; kulacs=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; tukor=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; csaklya=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; rezcsengo=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; serleg=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; csont=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; pajzs=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; tor=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; gyuru=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; kotel=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; uregesFacso=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; lanckopeny=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; kulcs=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; gyemant=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; smaragd=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; zafir=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; ManticorePergament=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; DoppelgangerItal=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; majomcsontAmulett=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; gyongy=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; topaz=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; sav=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; granat=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; fakalapacs=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; tizVasszog=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; fakalapacsTiszVasszog=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; rubingomb=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; aranyrog=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; golyalab=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; aranypenz=Integer.parseInt(receiveString);
			
			receiveString = bufferedReader.readLine() ; feketekonnvitalivas=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; voroskonyvkinyit=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; feketekonyvkinyit=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; beszeltetaprobamestermegcsonkitott=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; ivottarelytettcsapdakelleniitalbol=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; megjegyezveaszellemlanyverse=Integer.parseInt(receiveString);
			receiveString = bufferedReader.readLine() ; ivottabambuszbanlevoitalbol=Integer.parseInt(receiveString);			
			receiveString = bufferedReader.readLine() ; megetted_a_hust=Integer.parseInt(receiveString);
			
			inputStream.close();
		}
		catch (Exception e) {
		    Log.e("halallabirintus", programUtvonala+"/mentes.sav OLVASÁSI probléma: " + e.getMessage());
		}
    }

    
    
    /**
     * Overwrites mentes.sav with 43 lines in the order Betoltes reads them. Location, skill, life,
     * start life, luck and flask go out as plain numbers, then each item and story flag as "0" or
     * "1". Any non-zero flag is written as "1", so an item value of 2 reloads as 1. Write errors
     * are only logged.
     */
    void Mentes() // írás
    {
        Log.d("halallabirintus", " *** *** MENTÉS!!! *** *** ");
        String mentes=programUtvonala+"/mentes.sav";
    	
		try {
		    File file = new File(mentes);

	        FileOutputStream fileOutStream = new FileOutputStream(file); // a korábbi mentést felülírja
	        PrintWriter writer = new PrintWriter (fileOutStream);

			writer.println(Integer.toString(aktualis_helyszin));
			writer.println(Integer.toString(ugyesseg));
			writer.println(Integer.toString(eletero));
			writer.println(Integer.toString(kezdetiEletero));
			writer.println(Integer.toString(szerencse));
			// kulacs is written as its own number, unlike the flags below.
			writer.println(Integer.toString(kulacs));
						
			if (tukor==0) writer.println("0"); else writer.println("1");
			if (csaklya==0) writer.println("0"); else writer.println("1");
			if (rezcsengo==0) writer.println("0");else writer.println("1");
			if (serleg==0) writer.println("0");else writer.println("1");
			if (csont==0) writer.println("0");else writer.println("1");
			if (pajzs==0) writer.println("0");else writer.println("1");
			if (tor==0) writer.println("0");else writer.println("1");
			if (gyuru==0) writer.println("0");else writer.println("1");
			if (kotel==0) writer.println("0");else writer.println("1");
			if (uregesFacso==0) writer.println("0");else writer.println("1");
			if (lanckopeny==0) writer.println("0");else writer.println("1");
			if (kulcs==0) writer.println("0");else writer.println("1");
			if (gyemant==0) writer.println("0");else writer.println("1");
			if (smaragd==0) writer.println("0");else writer.println("1");
			if (zafir==0) writer.println("0");else writer.println("1");
			if (ManticorePergament==0) writer.println("0");else writer.println("1");
			if (DoppelgangerItal==0) writer.println("0");else writer.println("1");
			if (majomcsontAmulett==0) writer.println("0");else writer.println("1");
			if (gyongy==0) writer.println("0");else writer.println("1");
			if (topaz==0) writer.println("0");else writer.println("1");
			if (sav==0) writer.println("0");else writer.println("1");
			if (granat==0) writer.println("0");else writer.println("1");
			if (fakalapacs==0) writer.println("0");else writer.println("1");
			if (tizVasszog==0) writer.println("0");else writer.println("1");
			if (fakalapacsTiszVasszog==0) writer.println("0");else writer.println("1");
			if (rubingomb==0) writer.println("0");else writer.println("1");
			if (aranyrog==0) writer.println("0");else writer.println("1");
			if (golyalab==0) writer.println("0");else writer.println("1");
			if (aranypenz==0) writer.println("0");else writer.println("1");
			
			if (feketekonnvitalivas==0) writer.println("0");else writer.println("1");
			if (voroskonyvkinyit==0) writer.println("0");else writer.println("1");
			if (feketekonyvkinyit==0) writer.println("0");else writer.println("1");
			if (beszeltetaprobamestermegcsonkitott==0) writer.println("0");else writer.println("1");
			if (ivottarelytettcsapdakelleniitalbol==0) writer.println("0");else writer.println("1");
			if (megjegyezveaszellemlanyverse==0) writer.println("0");else writer.println("1");
			if (ivottabambuszbanlevoitalbol==0) writer.println("0");else writer.println("1");						
			if (megetted_a_hust==0) writer.println("0");else writer.println("1");
		
			// Flushing before closing pushes the PrintWriter's buffered text into the file stream.
			writer.flush();
		    writer.close();
			fileOutStream.close();
		}
		catch (Exception e) {
		    Log.e("halallabirintus", programUtvonala+"/mentes.sav mentési probléma: " + e.getMessage());
		}		
    }
    
    
    
    /**
     * Shows the picture for the current location when bN.jpg exists in the assets. It always opens
     * a popup through KepDialogFragment, and for the numbers listed in the switch it also sets the
     * window background to drawable bN. A location with the asset but no case gets the popup and
     * keeps the previous background. A location whose bN.jpg is missing gets the generic hatter
     * background. For example, 37 gives the popup and b37.
     */
    void Hatterkep_Beallitasa()
    {
    	InputStream streamHely = null;
    	AssetManager assetManagerHely = getAssets();
		try 
		{
			// Opening the asset only tests whether it exists; an IOException sends control to the
			// catch.
			streamHely = assetManagerHely.open("b"+aktualis_helyszin+".jpg");
			Log.d("halallabirintus", "VAN kép");
		    KepDialogFragment.newInstance(aktualis_helyszin).show(fm, "kepmegjelenitoablak");   	
			// Each case needs both a bN.jpg asset and a bN drawable, because without the asset the
			// switch is never reached.
			switch (aktualis_helyszin) 
			{
				case 1: getWindow().setBackgroundDrawableResource(R.drawable.b1);
						break;
				case 37: getWindow().setBackgroundDrawableResource(R.drawable.b37);
						break;
				case 49: getWindow().setBackgroundDrawableResource(R.drawable.b49);
						break;
				case 60: getWindow().setBackgroundDrawableResource(R.drawable.b60);
						break;
				case 72: getWindow().setBackgroundDrawableResource(R.drawable.b72);
						break;
				case 93: getWindow().setBackgroundDrawableResource(R.drawable.b93);
						break;
				case 108: getWindow().setBackgroundDrawableResource(R.drawable.b108);
						break;
				case 122: getWindow().setBackgroundDrawableResource(R.drawable.b122);
						break;
				case 134: getWindow().setBackgroundDrawableResource(R.drawable.b134);
						break;
				case 143: getWindow().setBackgroundDrawableResource(R.drawable.b143);
						break;
				case 153: getWindow().setBackgroundDrawableResource(R.drawable.b153);
						break;
				case 168: getWindow().setBackgroundDrawableResource(R.drawable.b168);
						break;
				case 170: getWindow().setBackgroundDrawableResource(R.drawable.b170);
						break;
				case 187: getWindow().setBackgroundDrawableResource(R.drawable.b187);
						break;
				case 200: getWindow().setBackgroundDrawableResource(R.drawable.b200);
						break;
				case 210: getWindow().setBackgroundDrawableResource(R.drawable.b210);
						break;
				case 218: getWindow().setBackgroundDrawableResource(R.drawable.b218);
						break;
				case 230: getWindow().setBackgroundDrawableResource(R.drawable.b230);
						break;
				case 245: getWindow().setBackgroundDrawableResource(R.drawable.b245);
						break;
				case 264: getWindow().setBackgroundDrawableResource(R.drawable.b264);
						break;
				case 282: getWindow().setBackgroundDrawableResource(R.drawable.b282);
						break;
				case 299: getWindow().setBackgroundDrawableResource(R.drawable.b299);
						break;
				case 312: getWindow().setBackgroundDrawableResource(R.drawable.b312);
						break;
				case 326: getWindow().setBackgroundDrawableResource(R.drawable.b326);
						break;
				case 339: getWindow().setBackgroundDrawableResource(R.drawable.b339);
						break;
				case 344: getWindow().setBackgroundDrawableResource(R.drawable.b344);
						break;
				case 352: getWindow().setBackgroundDrawableResource(R.drawable.b352);
						break;
				case 364: getWindow().setBackgroundDrawableResource(R.drawable.b364);
						break;
				case 381: getWindow().setBackgroundDrawableResource(R.drawable.b381);
						break;
				case 393: getWindow().setBackgroundDrawableResource(R.drawable.b393);
						break;
			}
		} 
		catch (IOException e) 
		{
			Log.d("halallabirintus", "NINCS kép");
			getWindow().setBackgroundDrawableResource(R.drawable.hatter); // másik háttér alapértelmezett      
		} 
		finally 
		{	
			if (streamHely != null) 
			{
				try 
				{
					streamHely.close();
				} 
				catch (IOException e) 
				{
					Log.e("halallabirintus", "HIBA 4: " + e.getMessage());
				}	
			}
		}
    }
	

	
	
    /**
     * Sets one item flag to 1 when the line equals its name exactly, including case, accents and
     * spacing. A line that matches no name changes nothing, and no flag is cleared here. The
     * amulet matches only the full text "majomcsont amulett = csont", not the shorter name the
     * treasure list shows.
     */
    void Kincs(String mit) {
		// a események során felvehető kincsek:
		if (mit.equals("tükör")) tukor=1;
		if (mit.equals("csáklya")) csaklya=1;
		if (mit.equals("rézcsengő")) rezcsengo=1;
		if (mit.equals("serleg")) serleg=1;
		if (mit.equals("csont")) csont=1;
		if (mit.equals("pajzs")) pajzs=1;
		if (mit.equals("tőr")) tor=1;
		if (mit.equals("gyűrű")) gyuru=1;
		if (mit.equals("kötél")) kotel=1;
		if (mit.equals("üreges facső")) uregesFacso=1;
		if (mit.equals("láncköpeny")) lanckopeny=1;
		if (mit.equals("kulcs")) kulcs=1;
		if (mit.equals("gyémánt")) gyemant=1;
		if (mit.equals("smaragd")) smaragd=1;
		if (mit.equals("zafír")) zafir=1;
		if (mit.equals("Manticore pergament")) ManticorePergament=1;
		if (mit.equals("Doppelganger Ital")) DoppelgangerItal=1;
		if (mit.equals("majomcsont amulett = csont")) majomcsontAmulett=1;
		if (mit.equals("gyöngy")) gyongy=1;
		if (mit.equals("topáz")) topaz=1;
		if (mit.equals("sav")) sav=1;
		if (mit.equals("gránát")) granat=1;
		if (mit.equals("fakalapács")) fakalapacs=1;
		if (mit.equals("tíz vasszög")) tizVasszog=1;
		if (mit.equals("fakalapács tíz vasszög")) fakalapacsTiszVasszog=1;
		if (mit.equals("rubingömb")) rubingomb=1;
		if (mit.equals("aranyrög")) aranyrog=1;
		if (mit.equals("gólyaláb")) golyalab=1;
		if (mit.equals("aranypénz")) aranypenz=1; 
	}
	
	
	
	
	/**
	 * Enters the location held in aktualis_helyszin. It clears the choice slots and luck targets,
	 * saves, hides and collapses the choice views and sets the picture. It then reads aN.dat once
	 * from top to bottom, applying each block as it goes. After the file it shows the stats, ends
	 * the game if life is 0 or less, and runs Extra when the file had an extra tag. Any exception
	 * during parsing opens an error dialog naming the location, and changes made before the
	 * failure stay in effect.
	 */
	void Start() //  szöveg beolvasása az aktuális helyszínhez tartozó .DAT fájlból és megjelenítése
    {
		// Clearing these first means no target from the previous location survives when the new
		// file leaves a slot unused.
		szerencsedVolt=-1;
		nemVoltszerencsed=-1;
		
		valasztas_helyszin_1=-1;
	    valasztas_helyszin_2=-1;
	    valasztas_helyszin_3=-1;
	    valasztas_helyszin_4=-1;
	    valasztas_helyszin_5=-1;
		
	    // Saving before parsing stores the state on entry to this location. Formula changes and
	    // treasures from this file are written only by the next Start. Resuming therefore reruns
	    // this file on the entry state and applies them exactly once.
	    Mentes();
	    
		// All five views are hidden and shrunk to 1 dip with params0; the choice block reveals
		// only the slots it fills.
		findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView4).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView6).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView7).setVisibility(TextView.INVISIBLE);
         
		((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView6)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView7)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				
		((TextView) findViewById(R.id.textView3)).setText("");
		((TextView) findViewById(R.id.textView4)).setText("");
		((TextView) findViewById(R.id.textView5)).setText("");
		((TextView) findViewById(R.id.textView6)).setText("");
		((TextView) findViewById(R.id.textView7)).setText("");
		
		findViewById(R.id.textView3).setLayoutParams(params0);
        findViewById(R.id.textView4).setLayoutParams(params0);
        findViewById(R.id.textView5).setLayoutParams(params0);
        findViewById(R.id.textView6).setLayoutParams(params0);
        findViewById(R.id.textView7).setLayoutParams(params0);
		     	
    	Hatterkep_Beallitasa(); // beállítja az alkalmazás hátterét az aktuális helyszín képszámának megfelelően
    	   	
    	
    	Log.d("halallabirintus", "Aktuális helyszín: "+aktualis_helyszin);
    	// For example, location 37 reads the asset a37.dat. A missing file throws and shows the
    	// error dialog.
    	String fajlNeve="a"+aktualis_helyszin+".dat";
        
    	String szovegDarab=""; // ebben gyülekezik a szöveg minden sora, majd a <\SZOVEG> soránál kerül bele a TextView-be
    	
    	InputStream stream = null;
		AssetManager assetManager = getAssets();
		try {
			stream = assetManager.open(fajlNeve);
			
			InputStreamReader inputStreamReader = new InputStreamReader(stream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			String receiveString = "";
			boolean szoveg=false;
			// 1 while inside a <VALASZTAS> block.
			int valasztas=0;
			// Counts choice lines across the whole file and is not reset between choice blocks.
			// Lines after the fifth are logged but given no slot.
			int valasztassorszam=0;
			// Set by either the opening or the closing extra tag; decides whether Extra runs after
			// the loop.
			boolean extra=false;
			boolean kepletekvannak=false;
			boolean volt_kincs=false;
			boolean vanharc=false;
			boolean tovabb=false;
			boolean szerencsedvan=false;
									
			// Order inside the loop matters. Each block's closing tag is checked before the inside
			// handling and its opening tag after it, so neither tag line is treated as content.
			// For example, the <SZOVEG> line switches text mode on only after the append check has
			// already passed it by.
			while ((receiveString = bufferedReader.readLine()) != null) 
			{
				/* A .dat fájl blokkjai: <SZOVEG>...<\SZOVEG> a szöveg, <VALASZTAS>...<\VALASZTAS> a választások
				   ("szöveg@helyszín" soronként), továbbá <KEPLET>, <EXTRA>, <HALAL>, <KINCS>, <HARC>, <TOVABB>
				   és <TEDD_PROBARA_A_SZERENCSED>. */
		           
				if (receiveString.equals("<\\SZOVEG>"))
				{
					// The text gathered so far is shown at each closing tag. szovegDarab is never
					// cleared, so a second text block is shown together with the first.
					TextView jatekhelye = findViewById(R.id.textView1);
					jatekhelye.setText(szovegDarab);
					szoveg=false;
				}		            
		            
				if (szoveg==true) szovegDarab+=receiveString+"\n";
		
				if (receiveString.equals("<SZOVEG>")) 
				{
					szoveg=true;
				}
		            
				if (receiveString.equals("<\\VALASZTAS>"))
				{
					valasztas=0;
					szoveg=false;
				}
							
				if (valasztas==1)
				{
					valasztassorszam++;	
					Log.d("halallabirintus", "Választás :"+receiveString);
					// Slot 1 also accepts a line with no '@', or with '@' as its first character.
					// The whole line then becomes its text and its target stays -1, so it shows
					// but does not react. For example, "Go north@ 37" shows "Go north" and targets
					// 37, because trim removes the space.
					if (valasztassorszam==1)
					{
						if (receiveString.indexOf("@")>0)
						{
							((TextView) findViewById(R.id.textView3)).setText(receiveString.substring(0,receiveString.indexOf("@")));
							Log.d("halallabirintus", "Választás 1: @"+receiveString.substring(receiveString.indexOf("@")+1)+"@");
							valasztas_helyszin_1 = Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());	
						}
						else
						{
							((TextView) findViewById(R.id.textView3)).setText(receiveString);					
						}
						
						// A filled slot is made visible at 15 dip with params5, undoing the
						// collapse done at the top of Start.
						findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
						((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
						findViewById(R.id.textView3).setLayoutParams(params5);	
					}					
					// Slots 2 to 5 require an '@'. Without one, substring(0, -1) throws and the
					// error dialog appears.
					if (valasztassorszam==2)
					{
						((TextView) findViewById(R.id.textView4)).setText(receiveString.substring(0,receiveString.indexOf("@")));
						Log.d("halallabirintus", "Választás 2: @"+receiveString.substring(receiveString.indexOf("@")+1)+"@");
						valasztas_helyszin_2 = Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());	
						findViewById(R.id.textView4).setVisibility(TextView.VISIBLE);
						((TextView) findViewById(R.id.textView4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
						findViewById(R.id.textView4).setLayoutParams(params5);
					}
					if (valasztassorszam==3)
					{
						((TextView) findViewById(R.id.textView5)).setText(receiveString.substring(0,receiveString.indexOf("@")));
						Log.d("halallabirintus", "Választás 3: @"+receiveString.substring(receiveString.indexOf("@")+1)+"@");
						valasztas_helyszin_3 = Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());	
						findViewById(R.id.textView5).setVisibility(TextView.VISIBLE);
						((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
						findViewById(R.id.textView5).setLayoutParams(params5);
					}
					if (valasztassorszam==4)
					{
						((TextView) findViewById(R.id.textView6)).setText(receiveString.substring(0,receiveString.indexOf("@")));
						Log.d("halallabirintus", "Választás 4: @"+receiveString.substring(receiveString.indexOf("@")+1)+"@");
						valasztas_helyszin_4 = Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());	
						findViewById(R.id.textView6).setVisibility(TextView.VISIBLE);
						((TextView) findViewById(R.id.textView6)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
						findViewById(R.id.textView6).setLayoutParams(params5);
					}
					if (valasztassorszam==5)
					{
						((TextView) findViewById(R.id.textView7)).setText(receiveString.substring(0,receiveString.indexOf("@")));
						Log.d("halallabirintus", "Választás 5: @"+receiveString.substring(receiveString.indexOf("@")+1)+"@");
						valasztas_helyszin_5 = Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());	
						findViewById(R.id.textView7).setVisibility(TextView.VISIBLE);
						((TextView) findViewById(R.id.textView7)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
						findViewById(R.id.textView7).setLayoutParams(params5);
					}
				}
		
				// Opening a choice block clears any slot targets and texts set earlier in this
				// file.
				if (receiveString.equals("<VALASZTAS>"))
				{
					valasztas_helyszin_1=-1;
					valasztas_helyszin_2=-1;
					valasztas_helyszin_3=-1;
					valasztas_helyszin_4=-1;
					valasztas_helyszin_5=-1;
					((TextView) findViewById(R.id.textView3)).setText("");
					((TextView) findViewById(R.id.textView4)).setText("");
					((TextView) findViewById(R.id.textView5)).setText("");
					((TextView) findViewById(R.id.textView6)).setText("");
					((TextView) findViewById(R.id.textView7)).setText("");
					szoveg=false;
					valasztas=1;
				}
		
				// Closing the formula block refreshes the stat line with the changed values.
				if (receiveString.equals("<\\KEPLET>"))
				{
					eleteroUgyessegSzerencseadatokKiirasa();
					kepletekvannak=false;
				}		            
		            
				// A formula line is a prefix plus one final digit: "ÉLETERŐ -2" lowers life by 2
				// and "SZERENCSE +1" raises luck by 1. Only a single digit is read. "ÉLETERŐ -10"
				// has the prefix "ÉLETERŐ -1", matches nothing and is ignored. An empty line makes
				// substring(0, -1) throw.
				if (kepletekvannak==true)
				{
					if (receiveString.substring(0,receiveString.length()-1).equals("ÉLETERŐ +")) 
					{
						eletero+=Integer.parseInt(receiveString.substring(receiveString.length()-1));
						Log.d("halallabirintus", "Életero: "+Integer.toString(eletero));
					}
					if (receiveString.substring(0,receiveString.length()-1).equals("ÉLETERŐ -")) 
					{
						eletero-=Integer.parseInt(receiveString.substring(receiveString.length()-1));
						Log.d("halallabirintus", "Életero: "+Integer.toString(eletero));
					}
					if (receiveString.substring(0,receiveString.length()-1).equals("ÜGYESSÉG +")) 
					{
						ugyesseg+=Integer.parseInt(receiveString.substring(receiveString.length()-1));	
						Log.d("halallabirintus", "Ügyesség: "+Integer.toString(ugyesseg));
					}
					if (receiveString.substring(0,receiveString.length()-1).equals("ÜGYESSÉG -")) 
					{
						ugyesseg-=Integer.parseInt(receiveString.substring(receiveString.length()-1));	
						Log.d("halallabirintus", "Ügyesség: "+Integer.toString(ugyesseg));
					}
					if (receiveString.substring(0,receiveString.length()-1).equals("SZERENCSE +")) 
					{
						szerencse+=Integer.parseInt(receiveString.substring(receiveString.length()-1));
						Log.d("halallabirintus", "Szerencse: "+Integer.toString(szerencse));
					}
					if (receiveString.substring(0,receiveString.length()-1).equals("SZERENCSE -")) 
					{
						szerencse-=Integer.parseInt(receiveString.substring(receiveString.length()-1));
						Log.d("halallabirintus", "Szerencse: "+Integer.toString(szerencse));
					}
				}
		
		  
				if (receiveString.equals("<KEPLET>")) 
				{
					kepletekvannak=true;
				}
				
				if (receiveString.equals("<\\EXTRA>"))
				{
					extra=true;
				}
				
				if (receiveString.equals("<EXTRA>"))
				{
					extra=true;
				}
				
				// Either form of the death tag sets life to 0, and the check after the loop then
				// ends the game.
				if (receiveString.equals("<\\HALAL>"))
				{
					// meghaltál... ezt csak külön üzenet nélkül dobja ki...
					eletero=0;
				}
				
				if (receiveString.equals("<HALAL>"))
				{
					// szintén meghaltál... ezt csak külön üzenet nélkül dobja ki...
					eletero=0;
				}
				
				if (receiveString.equals("<\\KINCS>"))
				{
					volt_kincs=false;
				}
				
				// Every line inside the treasure block goes to Kincs by its full text.
				if (volt_kincs==true)
				{
					Kincs(receiveString); // a kincs jelzőjét beállítja
				}		            		            
		        
				if (receiveString.equals("<KINCS>")) 
				{
					volt_kincs=true;
				}
		        
				if (receiveString.equals("<\\HARC>"))
				{
					vanharc=false;
				}
				
				// The first line of a fight block fills the first opponent, and every later line
				// overwrites the second. Take "Ork@ÜGYESSÉG 7@ @ÉLETERŐ 6@": the name is "Ork".
				// Skill is read from after the first space up to the next '@', giving 7. Life is
				// read from after the 11-character marker "@ @ÉLETERŐ " up to the next '@', giving
				// 6.
				if (vanharc==true)
				{
					if (elsoEllenfeledNeve.equals(""))
					{
						elsoEllenfeledNeve=(receiveString.substring(0,receiveString.indexOf("@")));
						String harcAdatok=receiveString.substring(receiveString.indexOf("@")+1);
						Log.d("halallabirintus", elsoEllenfeledNeve);
						Log.d("halallabirintus", harcAdatok);
						elsoEllenfeledUgyessege=Integer.parseInt(harcAdatok.substring(harcAdatok.indexOf(" ")+1,harcAdatok.indexOf("@")));
						Log.d("halallabirintus", "elsoEllenfeledUgyessege: "+Integer.toString(elsoEllenfeledUgyessege));
						String eleteroAdat=harcAdatok.substring(harcAdatok.indexOf("@ @ÉLETERŐ ")+11);
						Log.d("halallabirintus", eleteroAdat);
						elsoEllenfeledEletereje=Integer.parseInt(eleteroAdat.substring(0,eleteroAdat.indexOf("@")));
						Log.d("halallabirintus", "elsoEllenfeledEletereje: "+Integer.toString(elsoEllenfeledEletereje));
					}
					else
					{
						masodikEllenfeledNeve=(receiveString.substring(0,receiveString.indexOf("@")));
						String harcAdatok=receiveString.substring(receiveString.indexOf("@")+1);
						Log.d("halallabirintus", masodikEllenfeledNeve);
						Log.d("halallabirintus", harcAdatok);
						masodikEllenfeledUgyessege=Integer.parseInt(harcAdatok.substring(harcAdatok.indexOf(" ")+1,harcAdatok.indexOf("@")));
						Log.d("halallabirintus", "masodikEllenfeledUgyessege: "+Integer.toString(masodikEllenfeledUgyessege));
						String eleteroAdat=harcAdatok.substring(harcAdatok.indexOf("@ @ÉLETERŐ ")+11);
						Log.d("halallabirintus", eleteroAdat);						
						masodikEllenfeledEletereje=Integer.parseInt(eleteroAdat.substring(0,eleteroAdat.indexOf("@")));
						Log.d("halallabirintus", "masodikEllenfeledEletereje: "+Integer.toString(masodikEllenfeledEletereje));
					}					
				}
		            
				// Opening a fight block resets both opponents, so a one-line block leaves the
				// second opponent with an empty name and zero values.
				if (receiveString.equals("<HARC>"))
				{
					elsoEllenfeledNeve="";
					masodikEllenfeledNeve="";
					elsoEllenfeledUgyessege=0;
					masodikEllenfeledUgyessege=0;
					elsoEllenfeledEletereje=0;
					masodikEllenfeledEletereje=0;
					vanharc=true;
				}
		            
		              
				// Closing the continue block turns slot 1 into the attack button with fight code
				// 9999, replacing any first choice.
				if (receiveString.equals("<\\TOVABB>"))
				{
					((TextView) findViewById(R.id.textView3)).setText("TÁMADÁS");
					valasztas_helyszin_1=9999;
					findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
					((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
					findViewById(R.id.textView3).setLayoutParams(params5);	
					tovabb=false;
				}
				
				// Each line inside is parsed as a plain integer with no trimming, and the last one
				// wins.
				if (tovabb==true)
				{
					Tovabb=Integer.parseInt(receiveString);
				}
		            
				if (receiveString.equals("<TOVABB>"))
				{
					tovabb=true;
				}

				// Closing the luck block sets slot 1 to the luck code 99999. Only the target
				// changes here; the slot's text and visibility come from other blocks.
				if (receiveString.equals("<\\TEDD_PROBARA_A_SZERENCSED>"))
				{
					valasztas_helyszin_1=99999;
					szerencsedvan=false;
				}
				
				// Each line in this block needs an '@' followed by the target; the log call alone
				// throws on a line without one. "NEMVOLTSZERENCSED" does not contain
				// "SZERENCSEDVOLT", so each line sets only its own outcome.
				if (szerencsedvan==true)
				{
					Log.d("halallabirintus", receiveString.substring(receiveString.indexOf("@")));
					if (receiveString.indexOf("SZERENCSEDVOLT")>-1)
					{
						// For example, "SZERENCSEDVOLT@ 120" sets 120, because trim removes the
						// space.
						szerencsedVolt=Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());
					}
					if (receiveString.indexOf("NEMVOLTSZERENCSED")>-1)
					{
						nemVoltszerencsed=Integer.parseInt(receiveString.substring(receiveString.indexOf("@")+1).trim());
					}
				}		            		            
		        
				if (receiveString.equals("<TEDD_PROBARA_A_SZERENCSED>"))
				{
					szerencsedvan=true;
				}
			}
			
			// Closing the reader also closes the asset stream it wraps.
			bufferedReader.close();
    		
    		eleteroUgyessegSzerencseadatokKiirasa(); 

    		// The death check runs after the whole file, so a death tag or a formula anywhere in
    		// it ends the game. The ending is appended to the text already shown.
    		if (eletero<=0)
			{
				TextView jatekhelye = findViewById(R.id.textView1);
				String eddigiSzoveg=jatekhelye.getText().toString();
				jatekhelye.setText(eddigiSzoveg+" \n \n Kalandod itt véget ért... \n");
				Meghaltal();
			}
    		
    		// Extra runs after the death check, also when Meghaltal has already run.
    		if (extra==true){
    			Extra();
    		}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e("halallabirintus", "HIBA 5: " + e.getMessage());
	    	AlertDialog.Builder alertDialogHiba = new AlertDialog.Builder(Foablak.this);
	    	alertDialogHiba.setTitle("DAT file feldolgozási hiba, ÉRTESÍTSE A PROGRAMOZÓT!")
						.setMessage("DAT file feldolgozási hiba, ÉRTESÍTSE A PROGRAMOZÓT! \n Aktiális helyszín: "+aktualis_helyszin+" \n Exception: "+e.getMessage())
						.setCancelable(false)
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
							}
						});
	    	AlertDialog alertDialogNew = alertDialogHiba.create();
			alertDialogNew.show();
		} 
		finally 
		{
			// This close matters on the exception paths; if closing fails, the same error dialog
			// appears.
			if (stream != null) 
			{
				try 
				{
					stream.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					Log.e("halallabirintus", "HIBA 6: " + e.getMessage());
			    	AlertDialog.Builder alertDialogHiba = new AlertDialog.Builder(Foablak.this);
			    	alertDialogHiba.setTitle("DAT file feldolgozási hiba, ÉRTESÍTSE A PROGRAMOZÓT!")
								.setMessage("DAT file feldolgozási hiba, ÉRTESÍTSE A PROGRAMOZÓT! \n Aktiális helyszín: "+aktualis_helyszin+" \n Exception: "+e.getMessage())
								.setCancelable(false)
								.setIcon(R.drawable.ic_launcher)
								.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
									}
								});
			    	AlertDialog alertDialogNew = alertDialogHiba.create();
					alertDialogNew.show();
				}	
			}
		}
    }
    
	
	
	
	/**
	 * Writes the three current stats into textView10 in one line.
	 */
	public void eleteroUgyessegSzerencseadatokKiirasa()
	{
		TextView tv_eletero_ugyesseg = findViewById(R.id.textView10);
		tv_eletero_ugyesseg.setText("Életerő: "+Integer.toString(eletero)+
									"  Ügyesség: "+Integer.toString(ugyesseg)+
									"  Szerencse: "+Integer.toString(szerencse));	
	}
    
    
    
	/**
	 * Ends the run. It hides and collapses textView2 and the five choices, and hides the menu,
	 * treasure, picture and potion buttons. It then picks one of four death backgrounds and
	 * deletes mentes.sav, so the next launch starts a new game. The help button stays visible. It
	 * does not stop the caller, so later code may still change the text, as Extra's damage cases
	 * do.
	 */
	public void Meghaltal()
	{
		findViewById(R.id.textView2).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView4).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView6).setVisibility(TextView.INVISIBLE);
		findViewById(R.id.textView7).setVisibility(TextView.INVISIBLE);
		
		((TextView) findViewById(R.id.textView2)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView6)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		((TextView) findViewById(R.id.textView7)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		
		((TextView) findViewById(R.id.textView2)).setText("");
		((TextView) findViewById(R.id.textView3)).setText("");
		((TextView) findViewById(R.id.textView4)).setText("");
		((TextView) findViewById(R.id.textView5)).setText("");
		((TextView) findViewById(R.id.textView6)).setText("");
		((TextView) findViewById(R.id.textView7)).setText("");
		
		findViewById(R.id.textView2).setLayoutParams(params0);
		findViewById(R.id.textView3).setLayoutParams(params0);
		findViewById(R.id.textView4).setLayoutParams(params0);
		findViewById(R.id.textView5).setLayoutParams(params0);
		findViewById(R.id.textView6).setLayoutParams(params0);
		findViewById(R.id.textView7).setLayoutParams(params0);
						
		findViewById(R.id.imageView1).setVisibility(ImageView.INVISIBLE);
		findViewById(R.id.imageView2).setVisibility(ImageView.INVISIBLE);
		findViewById(R.id.imageView3).setVisibility(ImageView.INVISIBLE);
		findViewById(R.id.imageView4).setVisibility(ImageView.INVISIBLE);

    	Random r = new Random();
		int halalkep = r.nextInt(4)+1; // 1-4 között szám ez
		Log.d("halallabirintus", "Halal Kép ID:"+Integer.toString(halalkep));
		
		switch(halalkep)
		{
			case 1: getWindow().setBackgroundDrawableResource(R.drawable.halal1);
					break;
			case 2: getWindow().setBackgroundDrawableResource(R.drawable.halal2);
					break;
			case 3: getWindow().setBackgroundDrawableResource(R.drawable.halal3);
					break;
			case 4: getWindow().setBackgroundDrawableResource(R.drawable.halal4);
					break;	
		}
		
		String fileName=programUtvonala+"/mentes.sav";
		try 
		{		    
		    File file = new File(fileName);
		    
		    // delete returns false when the file does not exist, which changes only the log
		    // message.
		    if(file.delete())
		    {
		        Log.d("halallabirintus", "mentes.sav -törölve");
		    }
		    else
		    {
		        Log.d("halallabirintus", "NINCS mentes.sav -törölve");
		    }
		} 
		catch(Exception e)
		{
		    e.printStackTrace();
		    Log.e("halallabirintus", "mentes.sav -fájlt nem sikerült törölni: "+e.getMessage());
		}  
	}
	
	
	
	/**
	 * Applies life and luck after a won fight and puts the continue text on slot 1, targeting
	 * Tovabb. The next click therefore takes the normal move branch; for example, Tovabb 150 leads
	 * to a150.dat. Clearing the opponents keeps the attack button from reopening the same fight.
	 * Skill is not changed here, and nothing is saved until that Start.
	 */
	public void CsataUtanGyoztel(
			int peletero,
			int pszerencse
			)
	{
		eletero=peletero;
		szerencse=pszerencse;
		eleteroUgyessegSzerencseadatokKiirasa();
		
		((TextView) findViewById(R.id.textView3)).setText("Győztél... TOVÁBB...");
		valasztas_helyszin_1=Tovabb;
		findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
		((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
		findViewById(R.id.textView3).setLayoutParams(params5);			
		
		elsoEllenfeledNeve="";
		masodikEllenfeledNeve="";
		elsoEllenfeledUgyessege=0;
		masodikEllenfeledUgyessege=0;
		elsoEllenfeledEletereje=0;
		masodikEllenfeledEletereje=0;
	}
	
	
	
	/**
	 * Applies the final stats, replaces the story text with the defeat message and ends the run
	 * through Meghaltal.
	 */
	public void CsataUtanVeszitettel(
			int peletero, 
			int pszerencse
			)
	{
		eletero=peletero;
		szerencse=pszerencse;
		
		TextView jatekhelye = findViewById(R.id.textView1);
		jatekhelye.setText("Sajnos legyőztek a csatában... \n Kalandod itt véget ért... \n");	
		
		eleteroUgyessegSzerencseadatokKiirasa();
		
		Meghaltal();
	}

	
	
	/**
	 * Updates both opponents' life and the player's life and luck during a fight, then refreshes
	 * the stat line. Names and skills stay as parsed, and nothing is saved.
	 */
	public void set_Harc(int pelsoEllenfeledEletereje,int peletero,int pszerencse,int pmasodikEllenfeledEletereje)
	{
		elsoEllenfeledEletereje=pelsoEllenfeledEletereje;
		eletero=peletero;
		szerencse=pszerencse;
		masodikEllenfeledEletereje=pmasodikEllenfeledEletereje;
		
		eleteroUgyessegSzerencseadatokKiirasa();
	}	

			
	
	/**
	 * Applies per-location rules after Start has parsed the file, by comparing aktualis_helyszin
	 * with each number in turn. Each block tests a different number, so at most one applies per
	 * call. Blocks reroute slot 1 by an item or flag and label it "TOVÁBB...", hide a choice, set
	 * or clear flags and items, or roll dice. The skill tests draw one number from 1 to 12, so
	 * with skill 8 a roll of 8 passes and 9 fails. Flags set here reach mentes.sav when the next
	 * Start saves.
	 */
	void Extra()
	{
		Log.d("halallabirintus", "*** EXTRA *** aktualis_helyszin = "+aktualis_helyszin);
		
		// With kulcs held, slot 1 leads to 86; otherwise it leads to 276. Locations 146 and 318
		// repeat the same rule.
		if (aktualis_helyszin==10)
		{	
			if (kulcs==1)
				{
				valasztas_helyszin_1=86;
				}
			else
				{
				valasztas_helyszin_1=276;
				}
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);
		}
		
		// Takes a damage roll of 1 to 6 from life. Below 1 the run ends, and because the text is
		// set after Meghaltal, the death message replaces the location text.
		if (aktualis_helyszin==16)
		{
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			eletero-=kocka;
			eleteroUgyessegSzerencseadatokKiirasa();
			if (eletero<1){
				Meghaltal();
				TextView jatekhelye = findViewById(R.id.textView1);
				String szoveg="Hallod, hogy a Gnóm így szól, \n - Három koponya -‚ \n s rögtön egy fehér villám lövell ki a zárból. \n NEM ÉLED TÚL! Kalandod itt véget ért!";
				jatekhelye.setText(szoveg);
			}
		}
		
		// Skill test. Only the target of slot 1 changes; its text and visibility come from the
		// file. Locations 26 and 42 use the same rule.
		if (aktualis_helyszin==18)
		{			
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			if (kocka<=ugyesseg){
				valasztas_helyszin_1=55; 
			}
			else
			{
				valasztas_helyszin_1=202; 
			}
		}
		
		if (aktualis_helyszin==26)
		{
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			if (kocka<=ugyesseg){
				valasztas_helyszin_1=55; 
			}
			else
			{
				valasztas_helyszin_1=202; 
			}
		}
		
		// Sets beszeltetaprobamestermegcsonkitott. Locations 169 and 244 set it too, and 324
		// routes on it.
		if (aktualis_helyszin==27)
		{
			beszeltetaprobamestermegcsonkitott=1;
		}
		
		// With zafir the target is 376, otherwise 3. Location 376 then sends slot 1 to 3 again
		// unless gyemant is held.
		if (aktualis_helyszin==31)
		{
			if (zafir==1){
				valasztas_helyszin_1=376;
			}
			else{
				valasztas_helyszin_1=3;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);
		}
		
		// Passes when the roll is at most skill or at most life. With skill 7 and life 15, a roll
		// of 12 still passes through life.
		if (aktualis_helyszin==36)
		{
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			if (kocka<=ugyesseg || kocka<=eletero){
				valasztas_helyszin_1=340; 
			}
			else
			{
				valasztas_helyszin_1=7;
			}
		}
		
		// Removes the third choice unless majomcsontAmulett or csont is held.
		if (aktualis_helyszin==129)
		{
			if (majomcsontAmulett!=1 && csont!=1){
				valasztas_helyszin_3 = -1;
				findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView5)).setText("");
				findViewById(R.id.textView5).setLayoutParams(params0);				
			}
		}
		
		// Same damage rule as location 16, with its own death text.
		if (aktualis_helyszin==132)
		{
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			eletero-=kocka;
			eleteroUgyessegSzerencseadatokKiirasa();
			if (eletero<1){
				Meghaltal();
				TextView jatekhelye = findViewById(R.id.textView1);
				String szoveg="Hallod, hogy a Gnóm így szól, \n - Egy korona és két koponya -‚ \n s rögtön egy fehér villám lövell ki a zárból. \n NEM ÉLED TÚL! Kalandod itt véget ért!";
				jatekhelye.setText(szoveg);
			}
		}
		
		// With ManticorePergament the target is 222, otherwise 247. Location 222 routes again by
		// pajzs.
		if (aktualis_helyszin==134)
		{
			if (ManticorePergament==1){
				valasztas_helyszin_1=222;
			}
			else{
				valasztas_helyszin_1=247;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);
		}
		
		if (aktualis_helyszin==146)
		{
			if (kulcs==1){
				valasztas_helyszin_1=86;
			}
			else{
				valasztas_helyszin_1=276;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);
		}
		
		// Sets the flag that location 182 routes on.
		if (aktualis_helyszin==147)
		{
			ivottabambuszbanlevoitalbol=1;
		}
		
		// With tor the target is 294, otherwise 334. Location 342 repeats this rule.
		if (aktualis_helyszin==159)
		{
			if (tor==1){
				valasztas_helyszin_1=294;
			}
			else{
				valasztas_helyszin_1=334;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);
		}
		
		// Clears the same five valuables that locations 357 and 332 check.
		if (aktualis_helyszin==161)
		{
			gyemant=0;
			smaragd=0;
			zafir=0;
			rubingomb=0;
			aranyrog=0;
		}
		
		if (aktualis_helyszin==169)
		{
			beszeltetaprobamestermegcsonkitott=1;
		}
		
		// Routes on the flag set at 147: 25 with it, 242 without it.
		if (aktualis_helyszin==182)
		{
			if (ivottabambuszbanlevoitalbol==1){
				valasztas_helyszin_1=25;
			}
			else{
				valasztas_helyszin_1=242;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);			
		}
		
		// Routes on the flag set at 229: 155 with it, 224 without it.
		if (aktualis_helyszin==188)
		{			
			if (megjegyezveaszellemlanyverse==1){
				valasztas_helyszin_1=155;
			}
			else{
				valasztas_helyszin_1=224;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// A roll of 1 to 7 gives 152, a chance of 7 in 12; a roll of 8 to 12 gives 121.
		if (aktualis_helyszin==191)
		{			
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			if (kocka<8){
				valasztas_helyszin_1=152; 
			}
			else
			{
				valasztas_helyszin_1=121; 
			}
		}
		
		// With pajzs the target is 196, otherwise 6.
		if (aktualis_helyszin==222)
		{			
			if (pajzs==1){
				valasztas_helyszin_1=196;
			}
			else{
				valasztas_helyszin_1=6;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Sets the flag that location 188 reads.
		if (aktualis_helyszin==229)
		{			
			megjegyezveaszellemlanyverse=1;				
		}
		
		// Removes the third choice when DoppelgangerItal is not held.
		if (aktualis_helyszin==230)
		{			
			if (DoppelgangerItal!=1){
				valasztas_helyszin_3 = -1;
				findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView5)).setText("");
				findViewById(R.id.textView5).setLayoutParams(params0);								
			}				
		}
		
		// With golyalab the target is 183, otherwise 207.
		if (aktualis_helyszin==234)
		{			
			if (golyalab==1){
				valasztas_helyszin_1=183;
			}
			else{
				valasztas_helyszin_1=207;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		if (aktualis_helyszin==244)
		{			
			beszeltetaprobamestermegcsonkitott=1;				
		}
		
		// Same damage rule as location 132.
		if (aktualis_helyszin==249)
		{			
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			eletero-=kocka;
			eleteroUgyessegSzerencseadatokKiirasa();
			if (eletero<1){
				Meghaltal();
				TextView jatekhelye = findViewById(R.id.textView1);
				String szoveg="Hallod, hogy a Gnóm így szól, \n - Egy korona és két koponya -‚ \n s rögtön egy fehér villám lövell ki a zárból. \n NEM ÉLED TÚL! Kalandod itt véget ért!";
				jatekhelye.setText(szoveg);
			}
		}
		
		// With feketekonnvitalivas, which location 138 sets, the target is 398; otherwise it is
		// 57.
		if (aktualis_helyszin==284)
		{			
			if (feketekonnvitalivas==1){
				valasztas_helyszin_1=398;
			}
			else{
				valasztas_helyszin_1=57;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Same damage rule as location 132.
		if (aktualis_helyszin==287)
		{			
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			eletero-=kocka;
			eleteroUgyessegSzerencseadatokKiirasa();
			if (eletero<1){
				Meghaltal();
				TextView jatekhelye = findViewById(R.id.textView1);
				String szoveg="Hallod, hogy a Gnóm így szól, \n - Egy korona és két koponya -‚ \n s rögtön egy fehér villám lövell ki a zárból. \n NEM ÉLED TÚL! Kalandod itt véget ért!";
				jatekhelye.setText(szoveg);
			}
		}
		
		// Only a roll of exactly 8 gives 152, a chance of 1 in 12; every other roll gives 121.
		if (aktualis_helyszin==290)
		{
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			if (kocka==8){
				valasztas_helyszin_1=152; 
			}
			else
			{
				valasztas_helyszin_1=121; 
			}
		}
		
		// Holding either bone item gives 253; holding neither gives 148.
		if (aktualis_helyszin==305)
		{			
			if (majomcsontAmulett==1 || csont==1){
				valasztas_helyszin_1=253;
			}
			else{
				valasztas_helyszin_1=148;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}

		// Clears all 29 item flags. kulacs and the story flags stay as they are.
		if (aktualis_helyszin==306)
		{				
			// minden kincs elveszik
			tukor=0;
			csaklya=0;
			rezcsengo=0;
			serleg=0;
			csont=0;
			pajzs=0;
			tor=0;
			gyuru=0;
			kotel=0;
			uregesFacso=0;
			lanckopeny=0;
			kulcs=0;
			gyemant=0;
			smaragd=0;
			zafir=0;
			ManticorePergament=0;
			DoppelgangerItal=0;
			majomcsontAmulett=0;
			gyongy=0;
			topaz=0;
			sav=0;
			granat=0;
			fakalapacs=0;
			tizVasszog=0;
			fakalapacsTiszVasszog=0;
			rubingomb=0;
			aranyrog=0;
			golyalab=0;
			aranypenz=0;
		}
		
		// With kotel the target is 129, otherwise 245. Location 129 then removes the third choice
		// unless a bone item is held.
		if (aktualis_helyszin==315)
		{			
			if (kotel==1){
				valasztas_helyszin_1=129;
			}
			else{
				valasztas_helyszin_1=245;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		if (aktualis_helyszin==318)
		{
			if (kulcs==1){
				valasztas_helyszin_1=86;
			}
			else{
				valasztas_helyszin_1=276;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// With the flag set at 27, 169 or 244 the target is 256; otherwise it is 79.
		if (aktualis_helyszin==324)
		{			
			if (beszeltetaprobamestermegcsonkitott==1){
				valasztas_helyszin_1=256;
			}
			else{
				valasztas_helyszin_1=79;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// A die of 1 or 2 gives 91, 3 or 4 gives 189, and 5 or 6 gives 380. The first assignment
		// already covers 1 and 2.
		if (aktualis_helyszin==326)
		{
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			
			valasztas_helyszin_1=91;
			if (kocka==1) valasztas_helyszin_1=91;
			if (kocka==2) valasztas_helyszin_1=91;
			if (kocka==3) valasztas_helyszin_1=189;
			if (kocka==4) valasztas_helyszin_1=189;
			if (kocka==5) valasztas_helyszin_1=380;
			if (kocka==6) valasztas_helyszin_1=380;
		}
		
		
		// With sav the target is 303, otherwise 236.
		if (aktualis_helyszin==339)
		{			
			if (sav==1){
				valasztas_helyszin_1=303;
			}
			else{
				valasztas_helyszin_1=236;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Same dagger rule as location 159.
		if (aktualis_helyszin==342)
		{			
			if (tor==1){
				valasztas_helyszin_1=294;
			}
			else{
				valasztas_helyszin_1=334;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}

		// With kotel the target is 396, otherwise 186.
		if (aktualis_helyszin==351)
		{			
			if (kotel==1){
				valasztas_helyszin_1=396;
			}
			else{
				valasztas_helyszin_1=186;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Removes the third choice when none of the five valuables is held.
		if (aktualis_helyszin==357)
		{			
			if (gyemant!=1 && smaragd!=1 && zafir!=1 && rubingomb!=1 && aranyrog!=1){
				valasztas_helyszin_3 = -1;
				findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView5)).setText("");
				findViewById(R.id.textView5).setLayoutParams(params0);								
			}				
		}
		
		// The valuables are checked in the order gyemant, smaragd, zafir, rubingomb, aranyrog. The
		// matching sentence goes before the story text, and holding none leaves the text
		// unchanged.
		if (aktualis_helyszin==332)
		{			
			TextView jatekhelye = findViewById(R.id.textView1);
			String current=jatekhelye.getText().toString();
			String szoveg="";
			
			// csak egyetlen kincset dob be
			if (gyemant==1){
				gyemant=0;
				szoveg+="Bedobod a gyémántot. \n \n";
			}
			else if (smaragd==1){
				smaragd=0;
				szoveg+="Bedobod a smaragdot. \n \n";
			}
			else if (zafir==1){
				zafir=0;
				szoveg+="Bedobod a zafírt. \n \n";
			}
			else if (rubingomb==1){
				rubingomb=0;
				szoveg+="Bedobod a rubingömböt. \n \n";
			}
			else if (aranyrog==1){
				aranyrog=0;
				szoveg+="Bedobod a aranyrögöt. \n \n";
			}
					
			jatekhelye.setText(szoveg+current);					
		}
		
		// Without smaragd, slot 1 goes to 3 but keeps the text from the file.
		if (aktualis_helyszin==364)
		{			
			if (smaragd!=1)
				{
					valasztas_helyszin_1=3; 
				}				
		}
		
		// Without aranypenz, slot 1 goes to 109 and its text is replaced to match.
		if (aktualis_helyszin==367)
		{			
			if (aranypenz!=1){
				valasztas_helyszin_1=109; 
				((TextView) findViewById(R.id.textView3)).setText("Nincs pénzed, így elbúcsúzol tőle és továbbmész nyugatnak");
			}				
		}
		
		// Without aranypenz, the second choice is removed.
		if (aktualis_helyszin==368)
		{			
			if (aranypenz!=1){
				valasztas_helyszin_2=-1; 
				findViewById(R.id.textView4).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView4)).setText("");
				findViewById(R.id.textView4).setLayoutParams(params0);								
			}				
		}
		
		// Without gyemant, slot 1 goes to 3 but keeps its text.
		if (aktualis_helyszin==376)
		{			
			if (gyemant!=1)
				{
					valasztas_helyszin_1=3; 
				}				
		}
		
		// Same damage rule as location 16.
		if (aktualis_helyszin==392)
		{			
			Random r = new Random();
			int kocka=r.nextInt(6)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			eletero-=kocka;
			eleteroUgyessegSzerencseadatokKiirasa();
			if (eletero<1){
				Meghaltal();
				TextView jatekhelye = findViewById(R.id.textView1);
				String szoveg="Hallod, hogy a Gnóm így szól, \n - Három koponya -‚ \n s rögtön egy fehér villám lövell ki a zárból. \n NEM ÉLED TÚL! Kalandod itt véget ért!";
				jatekhelye.setText(szoveg);
			}				
		}
		
		// Same skill test as location 18, between 55 and 202.
		if (aktualis_helyszin==42)
		{			
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			if (kocka<=ugyesseg){
				valasztas_helyszin_1=55; 
			}
			else
			{
				valasztas_helyszin_1=202; 
			}
		}
		
		// With uregesFacso the target is 10, otherwise 335, labelled "Keresés...". Location 10
		// then routes again by kulcs.
		if (aktualis_helyszin==47)
		{
			if (uregesFacso==1){
				valasztas_helyszin_1=10;
			}
			else{
				valasztas_helyszin_1=335;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("Keresés...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Clears gyuru, which location 74 checks.
		if (aktualis_helyszin==50){
			gyuru=0;
		}
		
		// Sets voroskonyvkinyit. If feketekonnvitalivas is already set, the first choice is
		// removed. Location 138 is the mirror image with the two flags swapped.
		if (aktualis_helyszin==52){
			voroskonyvkinyit=1; // Automatikusan kinyitotta
			if (feketekonnvitalivas==1)
			{
				valasztas_helyszin_1=-1;
				findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView3)).setText("");
				findViewById(R.id.textView3).setLayoutParams(params0);						
			}
		}
		
		// Mirror of location 52: sets feketekonnvitalivas and removes the first choice once
		// voroskonyvkinyit is set.
		if (aktualis_helyszin==138){
			feketekonnvitalivas=1; // Automatikusan kinyitotta
			if (voroskonyvkinyit==1)
			{
				valasztas_helyszin_1=-1;
				findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView3)).setText("");
				findViewById(R.id.textView3).setLayoutParams(params0);						
			}
		}
		
		// Removes the first choice once feketekonnvitalivas is set and the second once
		// voroskonyvkinyit is set.
		if (aktualis_helyszin==194){
			if (feketekonnvitalivas==1)
			{
				valasztas_helyszin_1=-1;
				findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView3)).setText("");
				findViewById(R.id.textView3).setLayoutParams(params0);						
			}
			
			if (voroskonyvkinyit==1)
			{
				valasztas_helyszin_2=-1;
				findViewById(R.id.textView4).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView4)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView4)).setText("");
				findViewById(R.id.textView4).setLayoutParams(params0);						
			}			
		}
		
		// Sets ivottarelytettcsapdakelleniitalbol and removes the first choice when
		// voroskonyvkinyit is set.
		if (aktualis_helyszin==397){
			ivottarelytettcsapdakelleniitalbol=1; // ivott a rejtett csapdák elleni italból
			if (voroskonyvkinyit==1)
			{
				valasztas_helyszin_1=-1;
				findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView3)).setText("");
				findViewById(R.id.textView3).setLayoutParams(params0);						
			}
		}
		
		// Skill test: a pass gives 115 and a fail gives 190.
		if (aktualis_helyszin==64)
		{			
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			if (kocka<=ugyesseg){
				valasztas_helyszin_1=115; 
			}
			else
			{
				valasztas_helyszin_1=190; 
			}
		}
		
		// With feketekonnvitalivas the target is 345, otherwise 372.
		if (aktualis_helyszin==65)
		{			
			if (feketekonnvitalivas==1){
				valasztas_helyszin_1=345;
			}
			else{
				valasztas_helyszin_1=372;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}			
		
		// Removes the third choice without gyuru, which location 50 clears.
		if (aktualis_helyszin==74)
		{			
			if (gyuru!=1){
				valasztas_helyszin_3 = -1;
				findViewById(R.id.textView5).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView5)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView5)).setText("");
				findViewById(R.id.textView5).setLayoutParams(params0);								
			}
		}
		
		// A roll of 9 to 12 gives 152, a chance of 4 in 12; every other roll gives 121.
		if (aktualis_helyszin==84)
		{			
			Random r = new Random();
			int kocka=r.nextInt(12)+1;
			Log.d("halallabirintus", Integer.toString(kocka));
			if (kocka>8){
				valasztas_helyszin_1=152; 
			}
			else
			{
				valasztas_helyszin_1=121; 
			}
		}
		
		// With voroskonyvkinyit the target is 172, otherwise 357. Location 357 applies its own
		// rule when it is entered.
		if (aktualis_helyszin==90){
			if (voroskonyvkinyit==1)
			{
				valasztas_helyszin_1=172;
			}
			else{
				valasztas_helyszin_1=357;
			}
		
			((TextView) findViewById(R.id.textView3)).setText("TOVÁBB...");
			findViewById(R.id.textView3).setVisibility(TextView.VISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);					
			findViewById(R.id.textView3).setLayoutParams(params5);						
		}
		
		// Once megetted_a_hust is set, the first choice here is removed; locations 299 and 126
		// below do the same.
		if (aktualis_helyszin==41 && megetted_a_hust==1)
		{
			valasztas_helyszin_1=-1;
			findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
			((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
			((TextView) findViewById(R.id.textView3)).setText("");
			findViewById(R.id.textView3).setLayoutParams(params0);
		}

		if (aktualis_helyszin==299 || aktualis_helyszin==126)
		{
			Log.d("halallabirintus", "megetted_a_hust???");
			if (megetted_a_hust==1)
			{
				Log.d("halallabirintus", "megetted_a_hust??? IGEN");
				valasztas_helyszin_1=-1;
				findViewById(R.id.textView3).setVisibility(TextView.INVISIBLE);
				((TextView) findViewById(R.id.textView3)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
				((TextView) findViewById(R.id.textView3)).setText("");
				findViewById(R.id.textView3).setLayoutParams(params0);
			}
		}
		
		// Sets megetted_a_hust, which locations 41, 126 and 299 read.
		if (aktualis_helyszin==226)
		{
			megetted_a_hust=1;
			Log.d("halallabirintus", "megetted_a_hust");
		}
		
		
		// With no first opponent name left, the attack button ignores clicks at this location.
		if (aktualis_helyszin==267){ 
			
			// az ellenfelek adatainak törlése
			elsoEllenfeledNeve="";
			masodikEllenfeledNeve="";
			elsoEllenfeledUgyessege=0;
			masodikEllenfeledUgyessege=0;
			elsoEllenfeledEletereje=0;
			masodikEllenfeledEletereje=0;
		}
	}
	
} // public class Foablak extends FragmentActivity
