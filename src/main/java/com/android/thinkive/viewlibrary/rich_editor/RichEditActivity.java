/*
 * Hosts a rich-text editor whose formatting toolbar is chosen by an intent extra holding
 * comma-separated numeric action ids. Each text change mirrors the editor's html into a preview
 * TextView and into the html field. On back, a dialog offers to deliver that html together with
 * flowNo to RichEditMessageHandler before finishing. The image button asks for camera permission,
 * shows an action sheet, and launches MultiImageSelectorActivity. The returned file path is
 * decoded, re-encoded as JPEG Base64 and inserted into the editor as a data URI.
 */
package com.android.thinkive.viewlibrary.rich_editor;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.util.Log;
import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.actionsheet.ActionSheet;
import com.android.thinkive.viewlibrary.actionsheet.SheetItem;
import com.android.thinkive.viewlibrary.imageselector.MultiImageSelectorActivity;
import com.android.thinkive.viewlibrary.permission.PermissionCallback;
import com.android.thinkive.viewlibrary.permission.PermissionHelper;
import com.android.thinkive.viewlibrary.richedit.RichEditMessageHandler;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RichEditActivity extends AppCompatActivity {

    /**
     * onActivityResult in this class reacts only to REQUEST_CODE_IMAGE.
     */
    public static final int REQUEST_CODE_FILE = 1012;
    public static final int REQUEST_CODE_CAMERA = 1013;
    public static final int REQUEST_CODE_IMAGE = 0x1002;

    /**
     * Ids 1 through 31. Among them are all the ids setupToolbar checks (1-4, 7-11, 14, 15, 17-19,
     * 22-28 and 31), so by default every button and the preview are shown.
     */
    private static final String DEFAULT_TOOLS = "1,2,3,4,5,6,7,8," +
            "9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31";
    private static final String TOOLS_EXTRA = "tools";

    private RichEditor editor;
    private TextView previewView;
    /**
     * Latest editor content, written only by the text-change listener. It stays null if nothing
     * was typed, and that null is what gets delivered on back.
     */
    private String html;
    /**
     * Tag sent with the content on back; 1000 unless the launching intent carries a "flowNo" int.
     */
    private int flowNo = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_activity_rich_editor);
        editor = (RichEditor) findViewById(R.id.editor);
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(Color.RED);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("Insert text here...");

        previewView = (TextView) findViewById(R.id.preview);
        // Keeps the preview and the html field in step with every edit; the preview is only
        // visible when id 31 is enabled.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                previewView.setText(text);
                html = text;
                Log.d("RichEditActivity，实际html：" + text);
            }
        });

        // Remote WebView debugging is only available from API 19, hence the version check. It is
        // turned on only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Must run after editor and previewView are assigned, because the toolbar handlers use
        // editor and id 31 toggles previewView.
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one that follows onCreate.
        editor.resumeEditor();
    }

    private void setupToolbar() {
        // Reads both extras only when the intent has any; otherwise the defaults above apply.
        Bundle data = getIntent().getExtras();

        String tools = DEFAULT_TOOLS;
        if (data != null) {
            tools = data.getString(TOOLS_EXTRA, DEFAULT_TOOLS);
            // An extra that is present but empty also falls back to all tools.
            if (TextUtils.isEmpty(tools)) {
                tools = DEFAULT_TOOLS;
            }
            flowNo = data.getInt("flowNo", 1000);
        }

        List<Integer> enableActions = new ArrayList<>();
        // Example: "1,2,x,31" yields [1, 2, 31]. "x" is logged and skipped, and so is " 2" with a
        // leading space, because parseInt does not trim.
        for (String str : tools.split(",")) {
            try {
                enableActions.add(Integer.parseInt(str));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Every button below follows the same rule: visible with a click handler when its id is in
        // the list, otherwise GONE. The id-to-button mapping lives only in these checks.
        ImageButton actionBold = (ImageButton) findViewById(R.id.action_bold);
        if (enableActions.contains(1)) {
            actionBold.setVisibility(View.VISIBLE);
            actionBold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setBold();
                }
            });
        } else {
            actionBold.setVisibility(View.GONE);
        }

        ImageButton actionItalic = (ImageButton) findViewById(R.id.action_italic);
        if (enableActions.contains(2)) {
            actionItalic.setVisibility(View.VISIBLE);
            actionItalic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setItalic();
                }
            });
        } else {
            actionItalic.setVisibility(View.GONE);
        }

        ImageButton actionStrithThrough = (ImageButton) findViewById(R.id.action_strike_through);
        if (enableActions.contains(3)) {
            actionStrithThrough.setVisibility(View.VISIBLE);
            actionStrithThrough.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setStrikeThrough();
                }
            });
        } else {
            actionStrithThrough.setVisibility(View.GONE);
        }

        ImageButton actionUnderline = (ImageButton) findViewById(R.id.action_underline);
        if (enableActions.contains(4)) {
            actionUnderline.setVisibility(View.VISIBLE);
            findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setUnderline();
                }
            });
        } else {
            actionUnderline.setVisibility(View.GONE);
        }

        ImageButton actionUndo = (ImageButton) findViewById(R.id.action_undo);
        // Ids 7 and 8 drive undo and redo, which act on the editor's own history.
        if (enableActions.contains(7)) {
            actionUndo.setVisibility(View.VISIBLE);
            actionUndo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.undo();
                }
            });
        } else {
            actionUndo.setVisibility(View.GONE);
        }

        ImageButton actionRedo = (ImageButton) findViewById(R.id.action_redo);
        if (enableActions.contains(8)) {
            actionRedo.setVisibility(View.VISIBLE);
            actionRedo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.redo();
                }
            });
        } else {
            actionRedo.setVisibility(View.GONE);
        }

        ImageButton actionAlignLeft = (ImageButton) findViewById(R.id.action_align_left);
        if (enableActions.contains(9)) {
            actionAlignLeft.setVisibility(View.VISIBLE);
            actionAlignLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setAlignLeft();
                }
            });
        } else {
            actionAlignLeft.setVisibility(View.GONE);
        }

        ImageButton actionAlignCenter = (ImageButton) findViewById(R.id.action_align_center);
        if (enableActions.contains(10)) {
            actionAlignCenter.setVisibility(View.VISIBLE);
            actionAlignCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setAlignCenter();
                }
            });
        } else {
            actionAlignCenter.setVisibility(View.GONE);
        }

        ImageButton actionAlignRight = (ImageButton) findViewById(R.id.action_align_right);
        if (enableActions.contains(11)) {
            actionAlignRight.setVisibility(View.VISIBLE);
            actionAlignRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setAlignRight();
                }
            });
        } else {
            actionAlignRight.setVisibility(View.GONE);
        }

        ImageButton actionInsertBullets = (ImageButton) findViewById(R.id.action_insert_bullets);
        // Ids 14 and 15 toggle bulleted and numbered lists.
        if (enableActions.contains(14)) {
            actionInsertBullets.setVisibility(View.VISIBLE);
            actionInsertBullets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setBullets();
                }
            });
        } else {
            actionInsertBullets.setVisibility(View.GONE);
        }

        ImageButton actionInsertNumbers = (ImageButton) findViewById(R.id.action_insert_numbers);
        if (enableActions.contains(15)) {
            actionInsertNumbers.setVisibility(View.VISIBLE);
            actionInsertNumbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setNumbers();
                }
            });
        } else {
            actionInsertNumbers.setVisibility(View.GONE);
        }

        ImageButton actionIndent = (ImageButton) findViewById(R.id.action_indent);
        // Ids 17 and 18 indent and outdent the current block.
        if (enableActions.contains(17)) {
            actionIndent.setVisibility(View.VISIBLE);
            actionIndent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setIndent();
                }
            });
        } else {
            actionIndent.setVisibility(View.GONE);
        }

        ImageButton actionOutdent = (ImageButton) findViewById(R.id.action_outdent);
        if (enableActions.contains(18)) {
            actionOutdent.setVisibility(View.VISIBLE);
            actionOutdent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setOutdent();
                }
            });
        } else {
            actionOutdent.setVisibility(View.GONE);
        }

        ImageButton actionInsertImage = (ImageButton) findViewById(R.id.action_insert_image);
        if (enableActions.contains(19)) {
            actionInsertImage.setVisibility(View.VISIBLE);
            actionInsertImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera permission gates the whole image flow. On grant, the chooser opens
                    // with width and height "200"; denial and never-ask-again both show the same
                    // toast and do nothing else.
                    PermissionHelper.with(RichEditActivity.this).setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showImageChooser("200", "200");
                        }

                        @Override
                        public void onDenied(List<String> neverAskAgainPermissions) {
                            Toast.makeText(RichEditActivity.this, R.string.view_lib_permission_camera, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNeverAskAgain(List<String> neverAskAgainPermissions) {
                            Toast.makeText(RichEditActivity.this, R.string.view_lib_permission_camera, Toast.LENGTH_SHORT).show();
                        }
                    }).setPermissions(new String[]{Manifest.permission.CAMERA}).request();
                }
            });
        } else {
            actionInsertImage.setVisibility(View.GONE);
        }

        ImageButton actionInsertlink = (ImageButton) findViewById(R.id.action_insert_link);
        if (enableActions.contains(22)) {
            actionInsertlink.setVisibility(View.VISIBLE);
            actionInsertlink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts a fixed link taken from constants rather than asking the user.
                    editor.insertLink("https://www.baidu.com", "");
                }
            });
        } else {
            actionInsertlink.setVisibility(View.GONE);
        }

        ImageButton actionHeading1 = (ImageButton) findViewById(R.id.action_heading1);
        // Ids 23 to 28 map to heading levels 1 to 6 in order.
        if (enableActions.contains(23)) {
            actionHeading1.setVisibility(View.VISIBLE);
            actionHeading1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(1);
                }
            });
        } else {
            actionHeading1.setVisibility(View.GONE);
        }

        ImageButton actionHeading2 = (ImageButton) findViewById(R.id.action_heading2);
        if (enableActions.contains(24)) {
            actionHeading2.setVisibility(View.VISIBLE);
            actionHeading2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(2);
                }
            });
        } else {
            actionHeading2.setVisibility(View.GONE);
        }

        ImageButton actionHeading3 = (ImageButton) findViewById(R.id.action_heading3);
        if (enableActions.contains(25)) {
            actionHeading3.setVisibility(View.VISIBLE);
            actionHeading3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(3);
                }
            });
        } else {
            actionHeading3.setVisibility(View.GONE);
        }

        ImageButton actionHeading4 = (ImageButton) findViewById(R.id.action_heading4);
        if (enableActions.contains(26)) {
            actionHeading4.setVisibility(View.VISIBLE);
            actionHeading4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(4);
                }
            });
        } else {
            actionHeading4.setVisibility(View.GONE);
        }

        ImageButton actionHeading5 = (ImageButton) findViewById(R.id.action_heading5);
        if (enableActions.contains(27)) {
            actionHeading5.setVisibility(View.VISIBLE);
            actionHeading5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(5);
                }
            });
        } else {
            actionHeading5.setVisibility(View.GONE);
        }

        ImageButton actionHeading6 = (ImageButton) findViewById(R.id.action_heading6);
        if (enableActions.contains(28)) {
            actionHeading6.setVisibility(View.VISIBLE);
            actionHeading6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.setHeading(6);
                }
            });
        } else {
            actionHeading6.setVisibility(View.GONE);
        }

        // Id 31 shows or hides the preview text together with its label.
        if (enableActions.contains(31)) {
            previewView.setVisibility(View.VISIBLE);
            findViewById(R.id.preview_tip).setVisibility(View.VISIBLE);
        } else {
            previewView.setVisibility(View.GONE);
            findViewById(R.id.preview_tip).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. Positive delivers html and then finishes, negative
        // finishes without delivering, and cancelling the dialog leaves the activity open.
        new AlertDialog.Builder(this).setTitle(R.string.rich_editor_system_note)
                .setMessage(R.string.rich_editor_system_note_content)
                .setPositiveButton(R.string.rich_editor_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delivery happens before finish so the content is handed over while the
                        // activity still exists.
                        RichEditMessageHandler.deliverContent(flowNo, html);
                        RichEditActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.rich_editor_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RichEditActivity.this.finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled selection is ignored.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            String fileName = data.getStringExtra("fileName");

            // The MIME subtype comes from the file extension: "/x/pic.png" gives "png". A path
            // with no dot gives the whole path, because lastIndexOf returns -1.
            String imgType = path.substring(path.lastIndexOf(".") + 1);
            // decodeFile returns null for an unreadable or undecodable file; encodeBitmapToBase64
            // then returns null and nothing is inserted.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String base64 = encodeBitmapToBase64(bitmap);
            if (base64 == null) {
                return;
            }
            base64 = base64.replaceAll(" ", "%2b");
            // Inserts the image inline as a data URI, with the returned file name as the second
            // argument.
            editor.insertImage("data:image/" + imgType + ";base64," + base64, fileName);
            Log.d("RichEditActivity，设置的base64：data:image/" + imgType + ";base64," + base64);
        }
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with NO_WRAP, so the result has no line
     * breaks. It returns null for a null bitmap or when an OutOfMemoryError is caught, and the
     * stream is closed in finally on both paths.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream btBitMap = null;
        try {
            if (bitmap != null) {
                try {
                    btBitMap = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, btBitMap);
                    byte[] btPicture = btBitMap.toByteArray();
                    result = Base64.encodeToString(btPicture, Base64.NO_WRAP);// 生成base64编码

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }
            }
        } finally {
            if (btBitMap != null) {
                try {
                    btBitMap.flush();
                    btBitMap.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Shows a three-item sheet in this order: album, camera, cancel. The cancel action matches
     * neither branch, so it only closes the sheet. Width and height strings become ints, with
     * empty meaning 0; a non-numeric string would throw at parseInt.
     */
    private void showImageChooser(final String imgWidth, final String imgHeight) {

        ArrayList<SheetItem> loginItemList = new ArrayList<>();
        SheetItem shotItem = new SheetItem();
        shotItem.setName("拍照");
        shotItem.setAction("camera");
        SheetItem picItem = new SheetItem();
        picItem.setName("从相册中选取");
        picItem.setAction("selected");
        SheetItem cancelItem = new SheetItem();
        cancelItem.setName("取消");
        cancelItem.setAction("cancel");
        loginItemList.add(picItem);
        loginItemList.add(shotItem);
        loginItemList.add(cancelItem);
        ActionSheet
                .create().setItems(loginItemList)
                .setOnItemClickListener(new ActionSheet.OnItemClickListener() {
                    @Override
                    public void onClick(View view, SheetItem item) {
                        if ("selected".equals(item.getAction())) {
                            // Album mode: scene_mode 1, with single-select mode and an empty
                            // default selection.
                            int width = TextUtils.isEmpty(imgWidth) ? 0 : Integer.parseInt(imgWidth);
                            int height = TextUtils.isEmpty(imgHeight) ? 0 : Integer.parseInt(imgHeight);
                            Intent intent = new Intent(RichEditActivity.this, MultiImageSelectorActivity.class);
                            // 场景模式：相册
                            intent.putExtra("scene_mode", 1);
                            // 选择模式
                            intent.putExtra("select_count_mode", 1);
                            // 默认选择
                            intent.putStringArrayListExtra("default_list", new ArrayList<String>());
                            // fileName
                            intent.putExtra("fileName", "tk_viewLib_+" + System.currentTimeMillis());
                            //宽
                            intent.putExtra("width", width);
                            //高
                            intent.putExtra("height", height);
                            // statusBar Color
                            intent.putExtra("statusColor", "#ff000000");
                            // statusBar Style
                            intent.putExtra("statusStyle", "1");
                            // TilteBar Color
                            intent.putExtra("titleColor", "#ffff0000");
                            // Both branches use REQUEST_CODE_IMAGE, so onActivityResult handles
                            // album and camera results the same way.
                            startActivityForResult(intent, REQUEST_CODE_IMAGE);
                        } else if ("camera".equals(item.getAction())) {
                            // Camera mode: scene_mode 0, with no selection-count or default-list
                            // extras.
                            int width = TextUtils.isEmpty(imgWidth) ? 0 : Integer.parseInt(imgWidth);
                            int height = TextUtils.isEmpty(imgHeight) ? 0 : Integer.parseInt(imgHeight);
                            Intent intent = new Intent(RichEditActivity.this, MultiImageSelectorActivity.class);
                            // 场景模式：拍照
                            intent.putExtra("scene_mode", 0);
                            // statusBar Color
                            intent.putExtra("statusColor", "#ff000000");
                            // statusBar Style
                            intent.putExtra("statusStyle", "1");
                            // TilteBar Color
                            intent.putExtra("titleColor", "#ffff00ff");
                            // fileName
                            intent.putExtra("fileName", "tk_viewLib_+" + System.currentTimeMillis());
                            //宽
                            intent.putExtra("width", width);
                            //高
                            intent.putExtra("height", height);
                            startActivityForResult(intent, REQUEST_CODE_IMAGE);
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }
}
