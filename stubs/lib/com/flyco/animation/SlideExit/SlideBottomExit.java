// Stand-in for FlycoAnimation: the slide-out-to-bottom animation (a marker; the stand-in dialog does not animate).
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
}
