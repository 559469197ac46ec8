package ml.autoliker.machine.chat.view;

import ml.autoliker.machine.helpers.BaseActivity;

/**
 * The chat screen that the start screen opens; its content is not part of this app.
 */
public class InitActivity extends BaseActivity {
}
