/*
 * Computes four values from a length D and an angle a in degrees and shows them as R, q, v and y.
 * onCreate wires the views, and calculate() runs when the first button is pressed or Enter is
 * pressed in the second field. The "title" intent extra picks English labels and messages when it
 * equals "English"; otherwise the layout's own text and the Korean messages are used. The second
 * button clears everything, the switch toggles keep-screen-on, the image supports pinch zoom, and
 * touching the background hides the keyboard.
 */
package com.selvavo.administrator.park2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import uk.co.senab.photoview.PhotoViewAttacher;

public class cone2 extends AppCompatActivity {

    TextView textView1, textView2, textView3, textView4, textView5, textView6;
    EditText editText1, editText2;
    Button button, button2;
    ImageView m_imageView;
    Switch switch1;


    PhotoViewAttacher mAttacher;
    /**
     * Parsed inputs and intermediate results; calculate() overwrites all of them on every
     * successful run.
     */
    private double num1 = 0;
    private double num2 = 0;
    private double resulttmp = 0;
    private double resulttmp2 = 0;
    private double resulttmp3 = 0;
    private double resulttmp4 = 0;
    String result, result2, result3, result4;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cone2);

        editText1 = (EditText)findViewById(R.id.editText1);
        editText2 = (EditText)findViewById(R.id.editText2);

        textView1 = (TextView)findViewById(R.id.textView1);
        textView2 = (TextView)findViewById(R.id.textView2);
        textView3 = (TextView)findViewById(R.id.textView3);
        textView4 = (TextView)findViewById(R.id.textView4);
        textView5 = (TextView)findViewById(R.id.textView5);
        textView6 = (TextView)findViewById(R.id.textView6);
        button = (Button)findViewById(R.id.button);
        button2 = (Button)findViewById(R.id.button2);

        switch1 = (Switch) findViewById(R.id.switch1);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

            }
        });

        // The extra is read once here, and every later language branch compares it with "English".
        Intent i = getIntent();
        title = i.getStringExtra("title");

        if(title.toString().equals("English")){
            textView1.setText("D");
            textView2.setText("a");
            editText2.setHint("Please enter a degree(˚).");
            switch1.setText("Screen keep awake");
            button.setText("Calculate");
        }
        // Makes the keyboard's action key move from the first field to the second instead of
        // closing the keyboard.
        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        editText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean result = false;
                // Only the key-down of Enter triggers a calculation, so one press computes once;
                // returning true consumes it, and all other keys pass through.
                if ( keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER)
                {
                    result = true;
                    calculate();
                }
                return result;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();

            }
        });

        // Resets both inputs and all four result lines so a stale result is not left beside new
        // input.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView3.setText("");
                textView4.setText("");
                textView5.setText("");
                textView6.setText("");
                editText1.setText("");
                editText2.setText("");

            }
        });
        m_imageView = (ImageView) findViewById(R.id.imageView);
        // The attacher adds pinch zoom and pan to the diagram image.
        mAttacher = new PhotoViewAttacher(m_imageView);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the layout's normal touch
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    protected void onDestroy() {
        // Passes the whole view tree, starting at the decor view, to the helper before the
        // activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    private void calculate() {
        // Both fields must hold numbers; they are then parsed with Double.valueOf.
        if(!InputUtils.isNumber(editText1) || !InputUtils.isNumber(editText2)){
            if(title.toString().equals("English")){
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }
        }else if (editText2.getText().length() != 0 && Double.valueOf(editText2.getText().toString()) >= 90) {
            if (title.toString().equals("English")){
                Toast.makeText(this, "A angle of roof is greater than 90˚. Please enter again.", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "Roof 경사각이 90˚보다 큽니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }

        }
        else {
            num1 = Double.valueOf(editText1.getText().toString());
            num2 = Double.valueOf(editText2.getText().toString());

            // R = (D/2)/cos(a); for example, D = 100 and a = 60 give 50 / 0.5 = 100.
            resulttmp = (num1 / 2) / Math.cos(num2 * Math.PI / 180);

            result = String.format("%.2f", resulttmp);

            // This is 360·(D/2)/R, which equals 360·cos(a); with the example above it is
            // 360·50/100 = 180.
            resulttmp2 = (num1 / 2 * 360) / resulttmp;

            result2 = String.format("%.2f", resulttmp2);

            // v is the part of a full turn not taken by q; in the example, 360 − 180 = 180.
            resulttmp3 = 360 - resulttmp2;

            result3 = String.format("%.2f", resulttmp3);

            // y = 2R·sin(v/2), the chord across the angle v; in the example, 2·100·sin(90°) = 200.
            resulttmp4 = 2 * resulttmp * Math.sin((resulttmp3 / 2) * Math.PI / 180);
            result4 = String.format("%.2f", resulttmp4);

            // Each value is shown rounded to two decimals, with short labels in English and
            // descriptive Korean labels otherwise.
            if(title.toString().equals("English")){
                textView3.setText("R : " + result);
                textView4.setText("q : " + result2);
                textView5.setText("v : " + result3);
                textView6.setText("y : " + result4);
            }else{
                textView3.setText("전개도의 반경(R) : " + result);
                textView4.setText("호의 각도(q) : " + result2);
                textView5.setText("호의 여백 각도(v) : " + result3);
                textView6.setText("현의 거리(y) : " + result4);
            }

        }

    }
    /**
     * The keyboard is hidden only when some view has focus, since the window token is taken from
     * the focused view.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View focus = this.getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
