package app.transition;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: an AppCompatActivity.
 */
public class BaseCompatActivity extends AppCompatActivity {
}
