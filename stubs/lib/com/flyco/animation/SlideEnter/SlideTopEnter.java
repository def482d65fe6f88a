// Stand-in for FlycoAnimation: the slide-in-from-top animation (a marker; the stand-in dialog does not animate).
package com.flyco.animation.SlideEnter;

import com.flyco.animation.BaseAnimatorSet;

public class SlideTopEnter extends BaseAnimatorSet {
}
