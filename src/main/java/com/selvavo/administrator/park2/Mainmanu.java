package com.selvavo.administrator.park2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Menu that opens each calculator and passes the chosen language on as the "title" extra. The
 * choice is kept across restarts in SharedPreferences.
 */
public class Mainmanu extends AppCompatActivity {

    String title;
    public String title1;
    Spinner spinner;
    Adapter sAdapter;

    protected void onCreate( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmanu);
        // intro is started on top every time this activity is created, before the spinner is set
        // up.
        startActivity(new Intent(this, intro.class));

        // title and title1 start with the same value, so Loadlang falls back to it when nothing is
        // stored.
        title = "\ud55c\uad6d\uc5b4";
        title1= "\ud55c\uad6d\uc5b4";
        // Only title1 takes the stored value. title, which the buttons pass on, changes once the
        // spinner reports a selection.
        Loadlang();

        spinner = (Spinner) findViewById(R.id.spinner);
        sAdapter = ArrayAdapter.createFromResource(this, R.array.language, android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter((SpinnerAdapter)sAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                title = sAdapter.getItem(position).toString();
                // The "Language" entry maps back to the stored choice, so picking it does not
                // replace that choice with the placeholder.
                if (title.toString().equals("Language")){
                    title = title1;
                }
                if (title != title1) {
                    // title1 is updated before Savelang writes title, so both end up equal to the
                    // stored value.
                    title1 = title;
                    Savelang();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Each handler is public, returns void and takes a View, the signature android:onClick needs.
     * All thirteen differ only in the target activity.
     */
    public void onButton1Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, cone1.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton2Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, cone2.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton3Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, cone3.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton4Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Nozzle1.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton5Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Nozzle2.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton6Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Nozzle3.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton7Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Nozzle4.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton8Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Pipe.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton9Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Ytee1.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton10Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Ytee2.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton11Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, Hoodduct.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton12Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, elbowsuppt.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }
    public void onButton13Clicked(View v)
    {
        // Intent 객체 생성
        Intent manu1 = new Intent(this, bending.class);
        // Intent 객체에 데이터 저장
        manu1.putExtra("title", title);
        // Activity 실행
        startActivity(manu1);
    }

    /**
     * The preferences file and key are both "title", and mode 0 is MODE_PRIVATE. commit writes
     * synchronously on the calling thread.
     */
    private void Savelang(){
        SharedPreferences pref = getSharedPreferences("title", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("title", title);
        editor.commit();
    }
    private void Loadlang(){
        SharedPreferences pref = getSharedPreferences("title",0);
        // When nothing is stored, title1 takes the current title.
        title1 =pref.getString("title",title);
    }


}
