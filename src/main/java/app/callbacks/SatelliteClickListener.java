/*
 * Handles clicks on the satellite finder screen, with the action chosen by the kind given at
 * construction. Kind 0 asks AdManager for an interstitial and passes it a SatelliteResultCallback,
 * whose onComplete opens the satellite list. Kind 1 shows a dialog built from the satellite
 * details that SatelliteResultCallback.onActivityResult stored on the activity; any other kind
 * finishes the activity. The dialog path reads those fields and the binding from the same
 * SatelliteFinder, and an unset field throws instead of showing blanks.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder;

import ads.AdManager;

import views.SatelliteBinding;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own beyond the kind and the activity; each click re-reads the activity's
 * fields, so later changes there show up in the next dialog.
 */
public final class SatelliteClickListener implements View.OnClickListener {
    /**
     * Fixed per listener, so one instance always performs the same action; several instances with
     * different kinds can share one activity.
     */
    public final int kind;
    public final SatelliteFinder finder;


    /**
     * Neither argument is checked here; a null finder is caught by the not-null check at the start
     * of each branch.
     */
    public SatelliteClickListener(SatelliteFinder finder, int kind) {
        this.kind = kind;
        this.finder = finder;
    }

    @Override
    public final void onClick(View v) {
        // In case 1, missingId ends up holding the id of the first missing dialog view.
        int missingId;
        // Declared once for the whole switch; case 0 and the default case assign it, while case 1
        // reads the finder field directly.
        SatelliteFinder satelliteFinder;
        SatelliteBinding binding;

        switch (kind) {
            case 0: {
                satelliteFinder = finder;
                // Throws NullPointerException if the listener was built with a null activity,
                // before the ad manager is touched.
                Intrinsics.checkNotNullParameter(satelliteFinder, "this$0");

                // The ad manager receives both the activity and a new SatelliteResultCallback for
                // it; opening the list is left to that callback's onComplete, so nothing after
                // this line waits for the ad.
                AdManager.getInstance().loadInterstitial(satelliteFinder, new SatelliteResultCallback(satelliteFinder));
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(finder, "this$0");

                // The binding is read only for the label check below; the dialog uses its own
                // freshly inflated views, not this binding.
                binding = finder.binding;

                // Before the activity has set its binding, this throws rather than showing either
                // a dialog or a toast.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label tvYourHere is compared with a fixed string resource, and
                // onActivityResult replaces that label with the chosen name. A label still equal
                // to the resource therefore skips the dialog and shows the toast below. Example:
                // after a result named X the label reads X, the comparison fails, and the dialog
                // is built; a chosen name equal to the resource text would also produce the toast.
                if (!Intrinsics.areEqual(binding.tvYourHere.getText(), finder.getString(2131951896))) {
                    // The second argument is a style resource applied as the dialog's theme; a new
                    // builder is made on every click, so no dialog is reused.
                    AlertDialog.Builder builder = new AlertDialog.Builder(finder, 2132017443);
                    LayoutInflater inflater = finder.getLayoutInflater();
                    // Throws if getLayoutInflater returned null, so inflate below never runs on a
                    // null inflater.
                    Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");

                    // Inflated with no parent and attachToRoot false, so the view joins no
                    // hierarchy until the dialog uses it as its content.
                    View dialogView = inflater.inflate(2131558467, null, false);
                    // Every view of the dialog layout must be present, otherwise the missing id is reported
                    TextView labelTextView = (TextView) ViewBindings.findChildViewById(dialogView, 2131361994);
                    // The lookups run in a fixed order, and the first missing view stops the
                    // chain. Its id is carried out in missingId so the exception below can name
                    // it.
                    if (labelTextView != null) {
                        // closeView is kept for the click listener that is attached after the
                        // dialog has been created.
                        TextView closeView = (TextView) ViewBindings.findChildViewById(dialogView, 2131361996);
                        if (closeView != null) {
                            // nameBandView later receives the name followed by the band in
                            // parentheses.
                            TextView nameBandView = (TextView) ViewBindings.findChildViewById(dialogView, 2131361999);
                            if (nameBandView != null) {
                                TextView directionTextView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362002);
                                if (directionTextView != null) {
                                    // accuracyTextView, directionTextView, angleTextView,
                                    // statusTextView and labelTextView take text straight from the
                                    // activity's fields of matching names, with no formatting.
                                    TextView accuracyTextView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362003);
                                    if (accuracyTextView != null) {
                                        // azimuthView, elevationView and skewView receive degree
                                        // strings built from the stored text fields.
                                        TextView azimuthView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362006);
                                        if (azimuthView != null) {
                                            TextView statusTextView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362007);
                                            if (statusTextView != null) {
                                                TextView angleTextView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362008);
                                                if (angleTextView != null) {
                                                    TextView elevationView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362013);
                                                    if (elevationView != null) {
                                                        // The latitude and longitude views take
                                                        // String.valueOf of the activity's satellite
                                                        // coordinates.
                                                        TextView textLatitude = (TextView) ViewBindings.findChildViewById(dialogView, 2131362036);
                                                        if (textLatitude != null) {
                                                            TextView textLongitude = (TextView) ViewBindings.findChildViewById(dialogView, 2131362037);
                                                            if (textLongitude != null) {
                                                                TextView positionView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362048);
                                                                if (positionView != null) {
                                                                    final TextView skewView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362049);
                                                                    if (skewView != null) {
                                                                        // The remaining lookups are tested for presence
                                                                        // only; each one still stops the chain and sets
                                                                        // missingId if it returns null.
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(dialogView, 2131362138) != null) {
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(dialogView, 2131362139) != null) {
                                                                                if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362382) != null) {
                                                                                    if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362384) != null) {
                                                                                        if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362385) != null) {
                                                                                            if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362386) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362387) != null) {
                                                                                                    if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362388) != null) {
                                                                                                        if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362389) != null) {
                                                                                                            if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362390) != null) {
                                                                                                                if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362391) != null) {
                                                                                                                    if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362392) != null) {
                                                                                                                        if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362393) != null) {
                                                                                                                            if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362394) != null) {
                                                                                                                                if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362395) != null) {
                                                                                                                                    if ((TextView) ViewBindings.findChildViewById(dialogView, 2131362396) != null) {
                                                                                                                                        // The dialog layout's root is cast to
                                                                                                                                        // ConstraintLayout; a root of another class would
                                                                                                                                        // fail with ClassCastException here, even though
                                                                                                                                        // every lookup succeeded.
                                                                                                                                        ConstraintLayout layout = (ConstraintLayout) dialogView;
                                                                                                                                        // The builder keeps this view as the dialog content,
                                                                                                                                        // and the texts set below land on the same view
                                                                                                                                        // objects before create runs.
                                                                                                                                        builder.setView(layout);
                                                                                                                                        StringBuilder nameAndBand = new StringBuilder();

                                                                                                                                        // These fields hold what SatelliteResultCallback.onActivityResult
                                                                                                                                        // stored. satelliteName is the name, satelliteBand
                                                                                                                                        // the band, satellitePosition the position, satelliteElevation
                                                                                                                                        // the elevation and satelliteLNBSkew the whole-degree
                                                                                                                                        // skew.
                                                                                                                                        final String satelliteName = finder.satelliteName;

                                                                                                                                        // Each stored field is checked just before use, so
                                                                                                                                        // the first unset one throws and the dialog is never
                                                                                                                                        // created or shown.
                                                                                                                                        if (satelliteName == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satelliteName");
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                        nameAndBand.append(satelliteName);
                                                                                                                                        // Example: name A and band B give the text "A  (B)",
                                                                                                                                        // with two spaces before the parenthesis.
                                                                                                                                        nameAndBand.append("  (");

                                                                                                                                        final String satelliteBand = finder.satelliteBand;


                                                                                                                                        if (satelliteBand == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satelliteBand");
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                        nameAndBand.append(satelliteBand);
                                                                                                                                        nameAndBand.append(')');
                                                                                                                                        // String.format with no arguments returns the text
                                                                                                                                        // as is when it holds no format specifiers.
                                                                                                                                        nameBandView.setText(String.format(nameAndBand.toString()));

                                                                                                                                        final String position = finder.satellitePosition;
                                                                                                                                        if (position == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satellitePosition");
                                                                                                                                            throw null;
                                                                                                                                        }

                                                                                                                                        // The position is shown exactly as stored, with no
                                                                                                                                        // unit or suffix added.
                                                                                                                                        positionView.setText(position);

                                                                                                                                        final String azimuth = finder.satelliteAzimuth;
                                                                                                                                        if (azimuth == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satelliteAzimuth");
                                                                                                                                            throw null;
                                                                                                                                        }

                                                                                                                                        // Example: a stored azimuth of 182 is shown as
                                                                                                                                        // 182.0°; elevation and skew use the same suffix.
                                                                                                                                        azimuthView.setText(String.format(azimuth + ".0\u00B0"));
                                                                                                                                        final String elevation = finder.satelliteElevation;

                                                                                                                                        if (elevation == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satelliteElevation");
                                                                                                                                            throw null;
                                                                                                                                        }

                                                                                                                                        elevationView.setText(String.format(elevation + ".0\u00B0"));
                                                                                                                                        final String skew = finder.satelliteLNBSkew;


                                                                                                                                        if (skew == null) {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("satelliteLNBSkew");
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                        // The skew was stored as a whole, non-negative
                                                                                                                                        // number, so a raw skew of -13.7 arrives here as 13
                                                                                                                                        // and reads 13.0°.
                                                                                                                                        skewView.setText(String.format(skew + ".0\u00B0"));
                                                                                                                                        // String.valueOf turns the coordinates into text
                                                                                                                                        // here with no rounding and no unit.
                                                                                                                                        textLatitude.setText(String.valueOf(finder.satelliteLatitude));
                                                                                                                                        textLongitude.setText(String.valueOf(finder.satelliteLongitude));
                                                                                                                                        accuracyTextView.setText(finder.accuracyText);
                                                                                                                                        directionTextView.setText(finder.directionText);
                                                                                                                                        angleTextView.setText(finder.angleText);
                                                                                                                                        statusTextView.setText(finder.statusText);
                                                                                                                                        labelTextView.setText(finder.labelText);
                                                                                                                                        // Selecting the label lets a TextView set to marquee
                                                                                                                                        // in its layout scroll its text; a marquee does not
                                                                                                                                        // run while the view is unselected.
                                                                                                                                        labelTextView.setSelected(true);

                                                                                                                                        // create builds the dialog once; that same instance
                                                                                                                                        // is then shown, configured and shown again.
                                                                                                                                        AlertDialog myAlertDialog = builder.create();
                                                                                                                                        // With setCancelable(false) below as well, neither a
                                                                                                                                        // touch outside nor the back key closes the dialog,
                                                                                                                                        // which leaves the listener on closeView, given this
                                                                                                                                        // dialog, as the way out wired up here.
                                                                                                                                        myAlertDialog.setCanceledOnTouchOutside(false);
                                                                                                                                        myAlertDialog.show();
                                                                                                                                        // This runs after the first show, so the flag is set
                                                                                                                                        // on a dialog that is already on screen.
                                                                                                                                        myAlertDialog.setCancelable(false);
                                                                                                                                        // The listener is attached only after create,
                                                                                                                                        // because it needs the dialog instance.
                                                                                                                                        closeView.setOnClickListener(new DialogDismissListener(myAlertDialog, 3));
                                                                                                                                        myAlertDialog.show();
                                                                                                                                        return;
                                                                                                                                    } else {
                                                                                                                                        // The else branches mirror the lookups in reverse,
                                                                                                                                        // innermost first; adding a view to the chain needs
                                                                                                                                        // both a nested lookup and a matching else that
                                                                                                                                        // stores its id.
                                                                                                                                        missingId = 2131362396;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = 2131362395;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = 2131362394;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = 2131362393;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = 2131362392;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = 2131362391;
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = 2131362390;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = 2131362389;
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = 2131362388;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = 2131362387;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = 2131362386;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = 2131362385;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = 2131362384;
                                                                                    }
                                                                                } else {
                                                                                    missingId = 2131362382;
                                                                                }
                                                                            } else {
                                                                                missingId = 2131362139;
                                                                            }
                                                                        } else {
                                                                            missingId = 2131362138;
                                                                        }
                                                                    } else {
                                                                        missingId = 2131362049;
                                                                    }
                                                                } else {
                                                                    missingId = 2131362048;
                                                                }
                                                            } else {
                                                                missingId = 2131362037;
                                                            }
                                                        } else {
                                                            missingId = 2131362036;
                                                        }
                                                    } else {
                                                        missingId = 2131362013;
                                                    }
                                                } else {
                                                    missingId = 2131362008;
                                                }
                                            } else {
                                                missingId = 2131362007;
                                            }
                                        } else {
                                            missingId = 2131362006;
                                        }
                                    } else {
                                        missingId = 2131362003;
                                    }
                                } else {
                                    missingId = 2131362002;
                                }
                            } else {
                                missingId = 2131361999;
                            }
                        } else {
                            // Example: if labelTextView is found but the close view is absent, the
                            // chain stops at the second lookup and missingId becomes 2131361996.
                            missingId = 2131361996;
                        }
                    } else {
                        missingId = 2131361994;
                    }


                    // getResourceName returns the package:type/entry form of the id; an id unknown
                    // to these resources would throw Resources.NotFoundException instead.
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    // The exception leaves onClick, so no dialog and no toast appear for this
                    // click.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Reached only when the label still matches the resource string checked above.
                Toast.makeText(finder, "Select satellite first", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any kind other than 0 and 1 finishes the activity.
            default: {
                satelliteFinder = finder;
                Intrinsics.checkNotNullParameter(satelliteFinder, "this$0");

                satelliteFinder.finish();
            }
        }
    }
}
