package app.base;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Places one actor relative to its parent or a sibling; apply() sets the bounds. Edges are named
 * from the parent's origin: left and top are the x = 0 and y = 0 sides, right and bottom the far
 * sides, so offsets from left and top are positive and from right and bottom negative. below()
 * stacks past a target's far side; above() puts the actor on a target's top line, level with it.
 */
public class Layout {
	private final Actor actor;
	private float x, y, width, height;

	/**
	 * Starts from the actor's current bounds, so values no call changes keep what the actor had.
	 */
	public Layout(Actor actor) {
		this.actor = actor;
		x = actor.getX();
		y = actor.getY();
		width = actor.getWidth();
		height = actor.getHeight();
	}

	// the parent is measured from its own origin, a sibling from its position in the parent
	private float x(Actor target) {
		return target == actor.getParent() ? 0 : target.getX();
	}

	private float y(Actor target) {
		return target == actor.getParent() ? 0 : target.getY();
	}

	public Layout width(float width) {
		this.width = width;
		return this;
	}

	public Layout size(float width, float height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public Layout leftOf(Actor target, float offset) {
		x = x(target) + offset;
		return this;
	}

	public Layout rightOf(Actor target, float offset) {
		// Right edges meet, using the width set so far: target width 100, width 30, offset -10
		// gives x 60.
		x = x(target) + target.getWidth() - width + offset;
		return this;
	}

	public Layout topOf(Actor target, float offset) {
		y = y(target) + offset;
		return this;
	}

	public Layout bottomOf(Actor target, float offset) {
		// Uses the height set so far, so call size() before this.
		y = y(target) + target.getHeight() - height + offset;
		return this;
	}

	public Layout above(Actor target) {
		y = y(target);
		return this;
	}

	public Layout below(Actor target, float offset) {
		y = y(target) + target.getHeight() + offset;
		return this;
	}

	public Layout after(Actor target, float offset) {
		x = x(target) + target.getWidth() + offset;
		return this;
	}

	public Layout alignLeft(Actor target, float offset) {
		// The actor's right edge meets the target's left: target x 50, width 30, offset 0 gives x
		// 20.
		x = x(target) - width + offset;
		return this;
	}

	public Layout centerX(Actor target) {
		// Target width 200 and width 40 put x 80 past the target's left.
		x = x(target) + (target.getWidth() - width) / 2;
		return this;
	}

	public Layout offsetY(Actor target, float offset) {
		y = y(target) + (target.getHeight() - height) / 2 + offset;
		return this;
	}

	public Layout stretchLeft(Actor target) {
		// The right edge stays put: x 50, width 30 against the parent gives x 0, width 80.
		width += x - x(target);
		x = x(target);
		return this;
	}

	public Layout stretchRight(Actor target) {
		width = x(target) + target.getWidth() - x;
		return this;
	}

	public Layout stretchTop(Actor target) {
		height += y - y(target);
		y = y(target);
		return this;
	}

	public Layout stretchBottom(Actor target) {
		height = y(target) + target.getHeight() - y;
		return this;
	}

	public void apply() {
		// Nothing moves until this runs.
		actor.setBounds(x, y, width, height);
	}
}
