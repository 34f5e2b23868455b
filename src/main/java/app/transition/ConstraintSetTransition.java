/*
 * Holds the settings of one motion transition between a start and an end constraint set, tied to a
 * MotionScene. It is built in one of three ways: by copying timing, interpolator and flag settings
 * from another transition, as a view transition from a view id, or by reading transition
 * attributes from XML. In the XML case, start and end sets given as layout or XML resources are
 * also loaded into the scene. Every constructor starts duration from the scene's default.
 */
package app.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;

import androidx.constraintlayout.motion.widget.KeyAttributes;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

public final class ConstraintSetTransition {

  public int resourceId = -1;

  /**
   * Set only by the XML constructor, when no end set was read and endConstraintSetId stays -1.
   */
  public boolean isDefault = false;

  public final MotionScene motionScene;
  public int startConstraintSetId = -1;
  public int endConstraintSetId = -1;

  /**
   * -2 means the interpolator is the resource in interpolatorRef and -1 means the string in
   * interpolatorInfo; other values come straight from an integer attribute.
   */
  public int motionType = 0;
  public String interpolatorInfo = null;
  public int interpolatorRef = -1;
  /**
   * Every constructor replaces this 400 with the scene's default or the copied transition's value.
   */
  public int duration = 400;
  public float staggerAmount = 0;
  public ArrayList keyFrames = new ArrayList();
  public KeyAttributes keyAttributes = null;
  public final ArrayList keyList = new ArrayList();
  public int keyPosition = 0;
  public boolean pathRelative = false;

  public int pivotTarget = -1;
  public int transitionFlags = 0;
  public int curveFit = 0;

  /**
   * Copies only some fields from origTrans. keyFrames becomes the same list object, so key frames
   * added through either transition are seen by both. A null origTrans keeps the field defaults
   * except duration.
   */
  public ConstraintSetTransition(MotionScene motionScene, ConstraintSetTransition origTrans) {
    this.motionScene = motionScene;
    duration = motionScene.defaultDuration;
    if (origTrans != null) {
      pivotTarget = origTrans.pivotTarget;
      motionType = origTrans.motionType;
      interpolatorInfo = origTrans.interpolatorInfo;
      interpolatorRef = origTrans.interpolatorRef;
      duration = origTrans.duration;
      keyFrames = origTrans.keyFrames;
      staggerAmount = origTrans.staggerAmount;
      transitionFlags = origTrans.transitionFlags;
    }
  }

  public ConstraintSetTransition(MotionScene motionScene, int viewId) {
    this.motionScene = motionScene;
    endConstraintSetId = R.id.view_transition;
    startConstraintSetId = viewId;
    duration = motionScene.defaultDuration;
    transitionFlags = motionScene.defaultTransitionFlags;
  }

  public ConstraintSetTransition(MotionScene motionScene, Context context, XmlResourceParser parser) {
    duration = motionScene.defaultDuration;
    transitionFlags = motionScene.defaultTransitionFlags;
    this.motionScene = motionScene;
    // Only indices present in the XML are visited, so unlisted attributes keep their defaults.
    TypedArray transArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.Transition);

    int n = transArray.getIndexCount();
    for (int i = 0; i < n; i++) {
      int attr = transArray.getIndex(i);
      SparseArray constraintSetsArray = motionScene.constraintSets;
      if (attr == 2) {
        startConstraintSetId = transArray.getResourceId(attr, -1);
        String type = context.getResources().getResourceTypeName(startConstraintSetId);
        // A layout start becomes a new ConstraintSet registered in the scene under the same id,
        // while an XML start is parsed by the scene, which returns the id to use; other resource
        // types keep the id as read.
        if ("layout".equals(type)) {
          ConstraintSet set = new ConstraintSet();
          set.load(context, startConstraintSetId);
          constraintSetsArray.append(startConstraintSetId, set);
        } else if ("xml".equals(type)) {
          startConstraintSetId = motionScene.loadConstraintSet(context, startConstraintSetId);
        }
      } else if (attr == 3) {
        // Unlike the start, the current end id is the fallback; it is loaded the same two ways.
        endConstraintSetId = transArray.getResourceId(attr, endConstraintSetId);
        String type = context.getResources().getResourceTypeName(endConstraintSetId);
        if ("layout".equals(type)) {
          ConstraintSet set = new ConstraintSet();
          set.load(context, endConstraintSetId);
          constraintSetsArray.append(endConstraintSetId, set);
        } else if ("xml".equals(type)) {
          endConstraintSetId = motionScene.loadConstraintSet(context, endConstraintSetId);
        }
      } else if (attr == 6) {
        // motionType -2: interpolator given as a resource, -1: given as a string
        TypedValue type = transArray.peekValue(attr);
        if (type.type == TypedValue.TYPE_REFERENCE) {
          interpolatorRef = transArray.getResourceId(attr, -1);
          if (interpolatorRef != -1) {
            motionType = -2;
          }
        } else if (type.type == TypedValue.TYPE_STRING) {
          interpolatorInfo = transArray.getString(attr);
          if (interpolatorInfo != null) {
            // A slash after the first character marks a resource path, so the value is reread as a
            // resource id.
            if (interpolatorInfo.indexOf("/") > 0) {
              interpolatorRef = transArray.getResourceId(attr, -1);
              motionType = -2;
            } else {
              motionType = -1;
            }
          }
        } else {
          motionType = transArray.getInteger(attr, motionType);
        }
      } else if (attr == 4) {
        duration = transArray.getInt(attr, duration);
        // Clamped to at least 8, so a duration of 0 or 5 becomes 8.
        if (duration < 8) duration = 8;
      } else if (attr == 8) {
        staggerAmount = transArray.getFloat(attr, staggerAmount);
      } else if (attr == 1) {
        keyPosition = transArray.getInteger(attr, keyPosition);
      } else if (attr == 0) {
        resourceId = transArray.getResourceId(attr, resourceId);
      } else if (attr == 9) {
        pathRelative = transArray.getBoolean(attr, pathRelative);
      } else if (attr == 7) {
        pivotTarget = transArray.getInteger(attr, -1);
      } else if (attr == 5) {
        transitionFlags = transArray.getInteger(attr, 0);
      } else if (attr == 10) {
        curveFit = transArray.getInteger(attr, 0);
      }
    }
    if (endConstraintSetId == -1) {
      isDefault = true;
    }
    // Returns the TypedArray for reuse, so it must not be read after this.
    transArray.recycle();
  }


}
