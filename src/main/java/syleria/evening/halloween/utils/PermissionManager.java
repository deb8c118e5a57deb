/*
 * Runs one Android runtime permission request through a lazily created shared manager. Callers
 * configure it with the chained setters and call request, and the activity must pass its
 * permission results to the static onRequestPermissionsResult. Permissions that are already
 * granted are sorted out first, and only the rest go to the system under requestCode; with nothing
 * missing, the result is reported at once. A denial can trigger one more round, which a rationale
 * callback may approve first. notifyResult reports whether nothing was denied and then drops the
 * shared instance, so each request needs fresh configuration.
 */
package syleria.evening.halloween.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {

    public enum Permission {

        //list out the Permission which you will use in you app
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),

        READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES),

        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        /**
         * fromString returns NULL when no constant's manifest name matches.
         */
        NULL("");
        private final String manifestName;

        Permission(String manifestName) {
            this.manifestName = manifestName;
        }

        /**
         * Compares against each constant's manifest name, ignoring case, so
         * "android.permission.CAMERA" returns CAMERA.
         */
        public static Permission fromString(String manifestName) {
            for (Permission permission : Permission.values()) {
                if (manifestName.equalsIgnoreCase(permission.toString()))
                    return permission;
            }
            return NULL;
        }

        @Override
        public String toString() {
            return manifestName;
        }
    }

    public interface ResultCallback {
        void onResult(boolean allGranted);
    }

    public interface RationaleCallback {
        void onRationaleRequired(RationaleDecision decision);

        interface RationaleDecision {
            void onDecision(boolean perform);
        }
    }

    /**
     * Permissions to request, copied in by setPermissionList or setPermissions before request is
     * called.
     */
    private ArrayList permissions;
    /**
     * This list and the three below are rebuilt by resetLists at the start of each round and
     * filled by getDeniedPermissions and handleResult.
     */
    private ArrayList grantedPermissions;
    /**
     * Denials of the current round; compared in size with rationaleNeeded to see whether any
     * denial still allows a rationale.
     */
    private ArrayList askedPermissions;
    /**
     * Denials for which the system said no rationale should be shown.
     */
    private ArrayList rationaleNeeded;
    private ArrayList deniedPermissions;
    /**
     * Allows one extra round after a denial; handleResult clears it before that round, so a second
     * denial ends the flow.
     */
    private boolean rationaleEnabled = false;

    /**
     * handleResult ignores results that arrive under any other code.
     */
    private int requestCode = 100;

    private ResultCallback resultCallback;
    private RationaleCallback rationaleCallback;
    /**
     * Shared manager reached by the static result entry point; notifyResult clears it.
     */
    private static PermissionManager instance;

    /**
     * Returns the current manager, creating one with default settings when none exists or the last
     * request has finished.
     */
    public static PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();
        return instance;
    }


    /**
     * Starts a round with empty result lists; when both an activity and a fragment are given, the
     * activity takes precedence.
     */
    private void requestPermissions(Activity activity, Fragment fragment) {
        resetLists();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getDeniedPermissions(activity, fragment);
            // Everything is already granted, so success is reported without asking the system.
            if (permissions.length == 0)
                notifyResult();
            else {
                if (activity != null)
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                else if (fragment != null)
                    fragment.requestPermissions(permissions, requestCode);
            }
        } else {
            // Before Android M, permissions are granted at install time, so the whole list is
            // recorded as granted.
            grantedPermissions.addAll(permissions);
            notifyResult();
        }
    }

    /**
     * Picks storage permissions by platform level: READ_MEDIA_IMAGES on TIRAMISU and later, read
     * and write external storage before that. The list can be passed to setPermissionList.
     */
    public static ArrayList getRequiredPermissions() {
        ArrayList permissions = new ArrayList();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Permission.READ_EXTERNAL_STORAGE);
            permissions.add(Permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;

    }

    /**
     * The activity calls this from its own onRequestPermissionsResult; it does nothing once no
     * request is pending.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        handleResult(activity, null, requestCode, permissions, grantResults);
    }

    private static void handleResult(Activity activity, Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (instance == null)
            return;
        if (requestCode == instance.requestCode) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    instance.grantedPermissions.add(Permission.fromString(permissions[i]));
                } else {
                    // A denial for which the system gives no rationale goes into rationaleNeeded;
                    // every denial goes into askedPermissions and deniedPermissions.
                    boolean showRationale = false;
                    if (activity != null)
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    else if (fragment != null)
                        showRationale = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                    if (!showRationale)
                        instance.rationaleNeeded.add(Permission.fromString(permissions[i]));
                    instance.askedPermissions.add(Permission.fromString(permissions[i]));
                    instance.deniedPermissions.add(Permission.fromString(permissions[i]));
                }
            }
            // Example: CAMERA is denied while rationaleEnabled is true, which gives a second
            // round; because the flag is cleared first, a second denial falls through to
            // notifyResult.
            if (instance.deniedPermissions.size() != 0 && instance.rationaleEnabled) {
                instance.rationaleEnabled = false;
                // The callback is consulted only when at least one denial still allows a
                // rationale, that is, when the two lists differ in size; otherwise the request is
                // repeated directly.
                if (instance.rationaleCallback != null && instance.rationaleNeeded.size() != instance.askedPermissions.size()) {
                    instance.rationaleCallback.onRationaleRequired(new RationaleCallback.RationaleDecision() {
                        @Override
                        public void onDecision(boolean perform) {
                            // Re-requesting runs requestPermissions, which resets the lists, so
                            // the new round starts empty.
                            if (perform)
                                instance.requestPermissions(activity, fragment);
                            else
                                instance.notifyResult();
                        }
                    });
                } else {
                    instance.requestPermissions(activity, fragment);
                }
            } else {
                instance.notifyResult();
            }
        }
    }

    /**
     * New lists each round keep earlier results out of the next round.
     */
    private void resetLists() {
        grantedPermissions = new ArrayList<>();
        askedPermissions = new ArrayList<>();
        rationaleNeeded = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
    }

    private boolean isGranted(Context context, Permission permission) {
        // Below M, every permission counts as granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Records already granted permissions in grantedPermissions and returns the manifest names of
     * the rest; when a fragment is given, its context is used for the check.
     */
    private String[] getDeniedPermissions(Activity activity, Fragment fragment) {
        ArrayList permissionsToRequest = new ArrayList<>();
        for (Permission permission : (ArrayList<Permission>) permissions) {
            boolean isGranted = false;
            if (activity != null)
                isGranted = isGranted(activity, permission);
            else if (fragment != null)
                isGranted = isGranted(fragment.getContext(), permission);
            if (!isGranted)
                permissionsToRequest.add(permission.toString());
            else
                grantedPermissions.add(permission);
        }
        return (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
    }

    /**
     * Ready-made dialog that a RationaleCallback can show: OK passes true to the decision and NOT
     * NOW passes false. Back or an outside touch cannot dismiss it.
     */
    public static void showRationaleDialog(Context context, RationaleCallback.RationaleDecision decision) {

        new AlertDialog.Builder(context)
                .setTitle("Permission needed")
                .setMessage("This app really need to use this permission, you want to authorize it?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decision.onDecision(true);
                    }
                })
                .setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decision.onDecision(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Success means nothing was denied in the last round; once instance is cleared, later results
     * are dropped and getInstance starts over.
     */
    private void notifyResult() {
        if (resultCallback != null)
            resultCallback.onResult(deniedPermissions.size() == 0);
        instance = null;
    }

    public void request(Activity activity) {
        requestPermissions(activity, null);
    }

    public PermissionManager withRationale(boolean enabled) {
        this.rationaleEnabled = enabled;
        return this;
    }

    public PermissionManager setRationaleCallback(RationaleCallback rationaleCallback) {
        this.rationaleCallback = rationaleCallback;
        return this;
    }

    public PermissionManager setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public PermissionManager setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Copies the given list, so later changes by the caller do not affect this request.
     */
    public PermissionManager setPermissionList(ArrayList permissions) {
        this.permissions = new ArrayList<>();
        this.permissions.addAll(permissions);
        return this;
    }

    public PermissionManager setPermissions(Permission... permissions) {
        this.permissions = new ArrayList(Arrays.asList(permissions));
        return this;
    }

    /**
     * GOTO SETTINGS opens this app's details screen in system settings; NOT NOW finishes the
     * activity.
     */
    public static void showSettingsDialog(Activity activity){
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("This app really need to use this permission, you want to authorize it?\nAllow Permission Manually in Setting.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
