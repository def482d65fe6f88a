// Stand-in for FlycoAnimation: the common type of the dialog's show/dismiss animations.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
