/*
 * Runs the shared play loop of a level on a drawing surface: touches and swipes steer Jack, and
 * each onDraw paints the background and sprites, runs a timed action once more than TIME_ACTION ms
 * have passed, and resolves collisions of Jack with notes, attacks, drums and the umbrella.
 * Attacks, drums, demons and notes are pools of sprites that are enabled and reused, while short
 * effects sit in the effects list until their listeners move them to trash. Reaching
 * getNumberBads() starts the winner effect and an unblocked hit starts the tomb; both set sunken,
 * which blocks input and further deaths until the effect ends and finish() runs. Sounds come from
 * one SoundPool keyed by GameEffect.
 */
package com.zalterel.whispersjack4.level;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalterel.whispersjack4.Generator;
import com.zalterel.whispersjack4.R;
import com.zalterel.whispersjack4.sprite.Attack;
import com.zalterel.whispersjack4.sprite.Cloud;
import com.zalterel.whispersjack4.sprite.CloudFire;
import com.zalterel.whispersjack4.sprite.CloudGreen;
import com.zalterel.whispersjack4.sprite.CloudMix;
import com.zalterel.whispersjack4.sprite.Demon;
import com.zalterel.whispersjack4.sprite.Drum;
import com.zalterel.whispersjack4.sprite.Effect;
import com.zalterel.whispersjack4.sprite.Enemy;
import com.zalterel.whispersjack4.sprite.Fade;
import com.zalterel.whispersjack4.sprite.Floor;
import com.zalterel.whispersjack4.sprite.Jack;
import com.zalterel.whispersjack4.sprite.LeftButton;
import com.zalterel.whispersjack4.sprite.Lightning;
import com.zalterel.whispersjack4.sprite.LostSoul;
import com.zalterel.whispersjack4.sprite.Note;
import com.zalterel.whispersjack4.sprite.PowerBar;
import com.zalterel.whispersjack4.sprite.RightButton;
import com.zalterel.whispersjack4.sprite.Shot;
import com.zalterel.whispersjack4.sprite.Sprite;
import com.zalterel.whispersjack4.sprite.SpriteActionListener;
import com.zalterel.whispersjack4.sprite.SpriteActive;
import com.zalterel.whispersjack4.sprite.SpriteItem;
import com.zalterel.whispersjack4.sprite.SpriteOutListener;
import com.zalterel.whispersjack4.sprite.Steam;
import com.zalterel.whispersjack4.sprite.Tomb;
import com.zalterel.whispersjack4.sprite.UmbrellaClosed;
import com.zalterel.whispersjack4.sprite.Winner;

import java.util.ArrayList;
import java.util.List;

public abstract class GameViewLevel extends GameView implements SwipeListener,
        SpriteOutListener, SpriteActionListener {

    /**
     * Each constant's index is its slot in soundIds, built by chaining from the previous constant,
     * so inserting a constant shifts every later slot.
     */
    protected enum GameEffect {
        NOTE(0),
        SHOT(NOTE.index + 3),
        FIRE(SHOT.index + 1),
        BARRER(FIRE.index + 1),
        RAY(BARRER.index + 1),
        BAD(RAY.index + 1),
        HIT(BAD.index + 1),
        CRY(HIT.index + 1),
        AWAY(CRY.index + 1),
        HOLE(AWAY.index + 1),
        DROP(HOLE.index + 1),
        STEAM(DROP.index + 1),
        BOMB(STEAM.index + 1),
        ITEM(BOMB.index + 1);

        protected int index;

        GameEffect(int count) {
            this.index = count;
        }

        // NOTE owns three consecutive sound slots
        protected static int getSize() {
            // NOTE starts at 0 and SHOT at NOTE + 3, so indices run 0..15 with fourteen constants;
            // two extra slots make the array length 16, one past ITEM's index 15.
            return values().length + 2;
        }
    }

    /**
     * Points added when a shot destroys an attack in processHitCollision.
     */
    protected static final int SCORE_FIRE = 1;
    protected static final int SCORE_BAD1 = 5;
    protected static final int SCORE_BAD2 = 7;
    protected static final int SCORE_BAD3 = 10;
    /**
     * Minimum gap in milliseconds between two handled ACTION_UP events.
     */
    public static final int TIME_COTA = 100;
    /**
     * Milliseconds between two runs of processTimeAction.
     */
    protected static final int TIME_ACTION = 1200;
    /**
     * Milliseconds a storm keeps the background black.
     */
    protected static final int TIME_STORM = 2000;
    /**
     * Number of pooled drums created in createSprites.
     */
    protected static final int NUM_DRUMS = 21;
    /**
     * Screen density used to turn the dp threshold into pixels; for a density of 2.0, 20 dp
     * becomes 40 px.
     */
    final float scale = getResources().getDisplayMetrics().density;
    protected LeftButton bleft = null;
    private final static float GESTURE_THRESHOLD_DP = 20.0f;
    // The gesture threshold expressed in pixels
    private int mGestureThreshold = 0;
    protected RightButton bright = null;
    protected Jack jack = null;
    protected PowerBar bar = null;
    protected UmbrellaClosed umbrella = null;
    protected List<Demon> ydemons = null;
    protected List<Enemy> skeletons = null;
    protected List<Demon> wdemons = null;
    /**
     * Pool of attacks waiting for a demon; processTimeAction takes from the front and goOut
     * returns them.
     */
    protected List<Attack> attacks = null;
    protected List<Drum> toxics = null;
    protected List<Note> notes = null;
    /**
     * Effects drawn each frame; the power bar is kept here too, so it is drawn in the effects
     * loop.
     */
    protected List<Sprite> effects = null;
    /**
     * Effects to drop from the effects list at the end of the effects drawing step.
     */
    protected List<Sprite> trash = null;
    protected List<SpriteActive> items = null;
    /**
     * Set when the win or tomb effect starts; from then on touches are ignored, Jack is no longer
     * drawn and attacks or drums can no longer kill him.
     */
    protected boolean sunken = false;
    protected Effect tomb = null;
    protected Effect winner = null;
    private SoundPool sp = null;
    private int[] soundIds = null;
    /**
     * Count of enemies reached by shots plus drum explosions that were not burned; compared with
     * getNumberBads() in onDraw to trigger the win.
     */
    private int numberBads = 0;
    private Paint paint = null;
    private boolean reset = false;
    private long lastClick;
    private Lightning lightning;
    /**
     * Long.MIN_VALUE marks that no storm is running; otherwise it holds the storm's start time.
     */
    private long lastBackgroundTime;
    protected long lastActionTime;
    protected Generator rnd;
    protected Position position;
    private final SwipeDetector swipeDetector = new SwipeDetector(this);

    public GameViewLevel(Context context) {
        super(context, 25);
        this.trash = new ArrayList<>();
        this.effects = new ArrayList<>();
        this.wdemons = new ArrayList<>();
        this.ydemons = new ArrayList<>();
        this.skeletons = new ArrayList<>();
        this.attacks = new ArrayList<>();
        this.notes = new ArrayList<>();
        this.items = new ArrayList<>();
        this.rnd = Generator.getInstance();
        this.lastClick = 0;
        this.toxics = new ArrayList<>();
        this.sunken = false;
        // Up to ten streams play at once on the music stream; the pool must exist before
        // createEffects loads into it.
        this.sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        createEffects();
        this.numberBads = 0;

        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 20 * 1.5 + 0.5 = 30.5
        // gives 30.
        mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * scale + 0.5f);
        this.paint = new Paint();
        paint.setColor(getResources().getColor(R.color.wjack_default));
        Typeface typeFace = ResourcesCompat.getFont(context, R.font.bloody);
        Typeface bold = Typeface.create(typeFace, Typeface.BOLD);
        paint.setTypeface(bold);
        paint.setTextSize(mGestureThreshold);
        this.lastBackgroundTime = Long.MIN_VALUE;
        this.score = 0;
        this.reset = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // More than two pointers leaves the event unhandled; a sunken level swallows every event.
        super.onTouchEvent(event);

        int pointCount = event.getPointerCount();
        if (pointCount > 2) {
            return false;
        }
        if (sunken) {
            return true;
        }
        // A swipe is consumed here; a tap goes on to the pad and the stop button.
        if (swipeDetector.onTouch(context, event) && event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                processTouchActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // lastClick is updated on every ACTION_UP, handled or not, so with ups at 1000,
                // 1080 and 1190 ms the second is skipped (80 ms) and the third runs (110 ms).
                if (System.currentTimeMillis() - lastClick > TIME_COTA) {
                    processTouchActionUp(event.getX(), event.getY());
                }
                lastClick = System.currentTimeMillis();
                break;

        }
        return true;
    }

    /**
     * The right button takes priority and always means STOP; otherwise the left pad maps the point
     * to a direction, and ANY does nothing.
     */
    protected void processTouchActionUp(float x,
                                        float y) {
        Action move = Action.ANY;
        if (this.bright.isTouch(x, y)) {
            move = Action.STOP;
        } else {
            move = this.bleft.getTouch(x, y);
        }
        switch (move) {
            case STOP:
                onStopSwipe();
                break;
            case UP:
                onUpSwipe();
                break;
            case LEFT:
                onLeftSwipe();
                break;
            case RIGHT:
                onRightSwipe();
                break;
            case DOWN:
                onDownSwipe();
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook; a touch down does nothing in this class.
     */
    protected void processTouchActionDown(float x, float y) {

    }

    public void onStopSwipe() {
        jack.changeStopDirection();
    }

    public void onUpSwipe() {
        jack.changeUpDirection();
    }

    public void onRightSwipe() {
        jack.changeRightDirection();
    }

    public void onLeftSwipe() {
        jack.changeLeftDirection();
    }

    public void onDownSwipe() {
        jack.changeDownDirection();
    }

    protected abstract int getNumberBads();

    /**
     * Stamps the time first so onDraw waits another TIME_ACTION ms. At most one skeleton acts per
     * run: the first disabled one is activated, or the first enabled idle one that wins
     * rnd.hasToxic() may be sent to a drum.
     */
    protected void processTimeAction(long time) {
        this.lastActionTime = time;
        if (rnd.hasNewSkeleton()) {
            reset = true;
            for (Enemy g : this.skeletons) {
                if (!g.isEnabled()) {
                    g.activate();
                    break;
                } else if (!g.isBusy() && rnd.hasToxic()) {
                    this.processTimeActionEnemy(g, time);
                    break;
                }
            }
        }

        // The attack leaves the pool only when a demon is found; with no enabled demon it stays
        // for a later run.
        if (this.attacks.size() > 0) {
            Sprite demon = getDemonAttack();
            if (demon != null) {
                Attack attack = this.attacks.get(0);
                attack.set(demon);
                this.attacks.remove(0);
                sound(GameEffect.DROP);
            }
        }
        // The chance depends on the bar's protection; an umbrella placed on Jack stays disabled
        // and is tried again on a later run.
        if (!this.umbrella.isEnabled()) {
            if (rnd.hasUmbrella(bar.getProtection())) {
                this.umbrella.set();
                synchronized (this.jack) {
                    if (!this.umbrella.isCollision(this.jack) && !this.jack.isCaught(this.umbrella)) {
                        this.umbrella.setEnabled(true);
                    }
                }
            }
        }
    }

    // Sends the enemy to the next toxic only if it touches no drum and no busy enemy
    private void processTimeActionEnemy(Enemy enemy, long time) {
        boolean safe = true;
        for (Drum toxic : this.toxics) {
            if (enemy.isCollision(toxic)) {
                safe = false;
                break;
            }
        }
        if (safe) {
            for (Enemy g : this.skeletons) {
                if (g.isEnabled() && enemy != g) {
                    if (g.isBusy()) {
                        if (enemy.isCollision(g)) {
                            safe = false;
                            break;
                        }
                    }
                }
            }
        }
        if (safe) {
            enemy.goNextToxic(time);
        }
    }

    protected void processHits() {
    }

    public void processEnemyAway(SpriteItem item) {
        sound(GameEffect.AWAY);
    }

    /**
     * Uses the first free drum of the pool; if all NUM_DRUMS are enabled, nothing is placed and no
     * sound plays.
     */
    public void processEnemyToxic(SpriteItem item, long time) {
        for (Drum toxic : this.toxics) {
            if (!toxic.isEnabled()) {
                toxic.set(time, item);
                sound(GameEffect.HIT);
                break;
            }
        }
    }

    /**
     * A storm starts only when none is running and ends on the first frame more than TIME_STORM ms
     * later, e.g. started at 5000 it ends at 7001; the floor tiles are drawn over either
     * background.
     */
    protected void paintBackground(Canvas canvas, long time) {
        if (this.lastBackgroundTime == Long.MIN_VALUE) {
            if (rnd.hasStorm()) {
                this.lastBackgroundTime = time;
                this.lightning.activate(true);
                canvas.drawColor(getResources().getColor(R.color.black));
                sound(GameEffect.RAY);
            } else {
                super.paintBackground(canvas);
            }
        } else {
            if ((time - this.lastBackgroundTime) > TIME_STORM) {
                this.lastBackgroundTime = Long.MIN_VALUE;
                lightning.activate(false);
                super.paintBackground(canvas);
            } else { // black background
                canvas.drawColor(getResources().getColor(R.color.black));
            }
        }
        for (int i = 0; i < Position.getInstance().getWidthFloor(); i++) {
            Floor.paintBackground(getResources(), canvas, i, getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long time = System.currentTimeMillis();
        this.paintBackground(canvas, time);
        // Reaching the bad count starts the winner effect once and sets sunken.
        if (!this.won && this.numberBads >= getNumberBads()) {
            this.won = true;
            synchronized (this.jack) {
                winner.set(this.jack);
            }
            winner.addEffectStopListener(this);
            this.effects.add(winner);
            this.sunken = true;
        }
        // Runs before drawing so sprites enabled by the action appear in this same frame.
        if ((time - lastActionTime) > TIME_ACTION) {
            this.processTimeAction(time);
        }
        this.lightning.drawing(canvas);
        for (Sprite sprite : this.sprites) {
            sprite.drawing(canvas, time);
        }
        this.umbrella.drawing(canvas);
        for (Sprite ef : this.effects) {
            ef.drawing(canvas);
        }
        // Removing here keeps the effects list from changing while the loop above iterates it,
        // since finish callbacks add to trash during drawing.
        for (Sprite ef : this.trash) {
            this.effects.remove(ef);
        }
        synchronized (this.jack) {
            // If Jack already holds an umbrella the bar is reset when he is exposed, or else moved
            // one step back; otherwise he takes it and the bar resets.
            if (this.umbrella.isCollision(this.jack)
                    || this.jack.isCaught(this.umbrella)) {
                if (this.jack.hasUmbrella()) {
                    if (this.jack.hasExposed()) {
                        this.bar.init();
                    } else {
                        this.bar.goPrevious();
                    }
                } else {
                    this.jack.inUmbrella();
                    this.bar.init();
                }
                this.umbrella.setEnabled(false);
                sound(GameEffect.ITEM);
            }
        }
        // Walks the sprites from the end; a death breaks out of the loop, so no further collisions
        // are checked in that frame.
        for (int i = this.sprites.size() - 1; i >= 0; i--) {
            Sprite item = this.sprites.get(i);
            if (item instanceof Note) {
                Note note = (Note) item;
                if (note.isEnabled()) {
                    synchronized (this.jack) {
                        if (note.isCollision(this.jack)) {
                            note.deactivate();
                            this.score += Note.SCORE; // add score points
                            sound(GameEffect.NOTE);
                        }
                    }
                }
            } else if (item instanceof Attack) {
                Attack attack = (Attack) item;
                boolean captured = false;
                synchronized (this.jack) {
                    captured = attack.isCollision(this.jack);
                }
                if (captured && !this.sunken) {
                    boolean hit = false;
                    synchronized (this.jack) {
                        hit = this.jack.isBlocking(attack);
                    }
                    // A blocked attack returns to the pool with steam at Jack's position and uses
                    // one bar step; an empty bar takes the umbrella away.
                    if (hit) { // block fire attack
                        attack.blocked();
                        this.bar.goNext();
                        this.goOut(item, this.getNewSteamBlock(this.jack));
                        if (this.bar.isEmpty()) {
                            synchronized (this.jack) {
                                this.jack.outUmbrella();
                            }
                            sound(GameEffect.HOLE);
                        } else {
                            sound(GameEffect.STEAM);
                        }
                    } else { // jack catched by shot
                        synchronized (this.jack) {
                            this.tomb.set(this.jack);
                        }
                        this.tomb.addEffectStopListener(this);
                        this.effects.add(tomb);
                        this.sunken = true;
                        sound(GameEffect.HIT);
                        break;
                    }
                } else {
                    // An attack that misses Jack is stopped by the first drum it touches, which
                    // breaks.
                    for (Drum toxic : this.toxics) { // block attack
                        if (toxic.isCollision(attack)) {
                            attack.blocked();
                            toxic.broken();
                            break;
                        }
                    }
                }
            } else if (item instanceof Drum) {
                Drum toxic = (Drum) item;
                boolean caught = false;
                synchronized (this.jack) {
                    caught = toxic.isCollision(this.jack);
                }
                if (caught && !this.sunken) {
                    Action hit = Action.ANY;
                    synchronized (this.jack) {
                        hit = this.jack.isBlocking(toxic);
                    }
                    // isBlocking gives the direction of the block, and the drum is pushed that
                    // way; ANY means Jack failed to block.
                    if (hit != Action.ANY) {
                        toxic.blocked(hit);
                        this.bar.goNext();
                        if (this.bar.isEmpty()) {
                            synchronized (this.jack) {
                                this.jack.outUmbrella();
                            }
                            sound(GameEffect.HOLE);
                        }
                    } else {
                        synchronized (this.jack) {
                            this.tomb.set(this.jack);
                        }
                        this.tomb.addEffectStopListener(this);
                        this.effects.add(tomb);
                        this.sunken = true;
                        sound(GameEffect.HIT);
                        break;
                    }
                } else {
                    // A drum Jack is not touching is tested against the other drums, stopping once
                    // the hit limit is reached.
                    for (Drum toxic1 : this.toxics) {
                        if (processHits(toxic, toxic1)) {
                            break;
                        }
                    }
                }
            }
        }
        if (!this.sunken) {
            synchronized (this.jack) {
                this.jack.drawing(canvas);
            }
        }
        this.bleft.drawing(canvas);
        this.bright.drawing(canvas);
        // %05d pads the score to five digits, so 42 shows as SCORE: 00042.
        canvas.drawText("SCORE: " + String.format("%05d", this.score), 2, mGestureThreshold + 2, paint);
    }

    // Returns true when the drum chain reached the maximum of hits
    private boolean processHits(Drum toxic, Drum toxic1) {
        // The hit count is read before the collision test, so the limit check uses the value from
        // before this explosion; a drum is never tested against itself.
        int hits = Drum.getInitHits();
        if (toxic1 != toxic) {
            Action hit = toxic1.isCollision(toxic);
            if (hit != Action.ANY) {
                toxic.blocked(hit);
                toxic1.explode();
                if (Drum.hasMaxHits(hits)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void createSprites() {
        // Position is configured before any sprite is built, and Jack exists before the umbrella
        // is placed on him.
        this.position = Position.getInstance().configure(this, mGestureThreshold);
        this.bleft = new LeftButton(this, getResources());
        this.bright = new RightButton(this, getResources());
        this.bar = new PowerBar(this, getResources());
        this.umbrella = new UmbrellaClosed(this, getResources());
        // Each drum goes into both the toxics pool, for reuse, and sprites, for drawing and
        // collisions, and reports its actions to this view.
        for (int i = 0; i < NUM_DRUMS; i++) {
            Drum toxic = new Drum(this, getResources());
            toxic.addSpriteActionListener(this);
            this.toxics.add(toxic);
            this.sprites.add(toxic);
        }
        this.effects.add(this.bar);
        this.lightning = new Lightning(this, getResources());
        this.tomb = new Tomb(this, getResources());
        this.winner = new Winner(this, getResources());
        this.jack = new Jack(this, getResources()); // Jack item
        this.umbrella.set(this.jack);
    }

    /**
     * Returns the first disabled demon of wdemons, or null when every one is enabled.
     */
    protected Sprite getNewRedDemon() {
        Sprite demon = null;
        for (Demon dm : this.wdemons) {
            if (!dm.isEnabled()) {
                demon = dm;
                break;
            }
        }
        return demon;
    }

    /**
     * Tries up to three random picks, which may repeat; null means all three picks were enabled.
     */
    protected Sprite getNewDemon() {
        Demon demon = null;
        int count = 0;
        while (count++ < 3) {
            demon = this.ydemons.get(rnd.nextInt(this.ydemons.size()));
            if (!demon.isEnabled()) {
                break;
            } else {
                demon = null;
            }
        }
        return demon;
    }

    /**
     * Up to three random tries; a note is moved by setX on each try but is started only when it
     * does not overlap Jack, otherwise null is returned.
     */
    protected Sprite getNewNote(Jack jack) {
        Note note;
        Sprite item = null;
        int count = 0;
        while (count++ < 3) {
            note = this.notes.get(rnd.nextInt(this.notes.size()));
            if (!note.isEnabled()) {
                note.setX(count - 1, Position.getInstance().getRandomX(this.rnd, note.getWidth()));
                if (!note.isCollision(jack)) {
                    item = note;
                    note.init(System.currentTimeMillis());
                    break;
                }
            }
        }
        return item;
    }

    private Sprite getNewCloudMix(Sprite sprite0, Sprite sprite1) {
        Demon demon0 = (Demon) sprite0;
        Demon demon1 = (Demon) sprite1;
        demon0.mix(demon1);
        CloudMix cloud = new CloudMix(this, this.getResources());
        cloud.set(demon0, demon1, Fade.IN);
        cloud.addEffectStopListener(this);
        return cloud;
    }

    private Sprite getNewCloudFire(Sprite sprite) {
        CloudFire fire = new CloudFire(this, this.getResources());
        fire.set(sprite, Fade.IN);
        fire.addEffectStopListener(this);
        return fire;
    }

    private Sprite getNewLostSoul(Sprite sprite) {
        LostSoul lost = new LostSoul(this, this.getResources());
        lost.set(sprite);
        lost.addEffectStopListener(this);
        return lost;
    }

    /**
     * Only the first enabled attack the shot touches counts, giving SCORE_FIRE points and a fire
     * cloud.
     */
    protected boolean processHitCollision(Shot hit) {
        for (Sprite demon : this.sprites) {
            if (demon instanceof Attack) {
                Attack attack = (Attack) demon;
                if (attack.isEnabled() && hit.isCollision(attack)) {
                    hit.reached(attack);
                    this.score += SCORE_FIRE;
                    this.effects.add(this.getNewCloudFire(demon));
                    sound(GameEffect.HIT);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * bad is the points added; only the first enabled enemy hit counts, and it also counts toward
     * the win in onDraw.
     */
    protected boolean processHitReached(Shot hit,
                                        List<Enemy> mdemons,
                                        int bad) {
        boolean reached = false;
        for (Enemy bmon : mdemons) {
            if (bmon.isEnabled() && bmon.isCollision(hit)) {
                reached = true;
                this.numberBads++;
                this.score += bad;
                this.effects.add(this.getNewLostSoul(bmon));
                sound(GameEffect.CRY);
                break;
            }
        }
        return reached;
    }

    private void createEffects() {
        // Each load returns an id stored at its effect's slot; NOTE fills three slots, 0 to 2.
        this.soundIds = new int[GameEffect.getSize()];
        this.soundIds[GameEffect.SHOT.index] = sp.load(this.context, R.raw.e_shot, 1);
        this.soundIds[GameEffect.FIRE.index] = sp.load(this.context, R.raw.fire_noise, 1);
        this.soundIds[GameEffect.BARRER.index] = sp.load(this.context, R.raw.up_barrer, 1);
        this.soundIds[GameEffect.RAY.index] = sp.load(this.context, R.raw.tele_port, 1);
        this.soundIds[GameEffect.BAD.index] = sp.load(this.context, R.raw.red_bad, 1);
        this.soundIds[GameEffect.HIT.index] = sp.load(this.context, R.raw.hit_explot, 1);
        this.soundIds[GameEffect.CRY.index] = sp.load(this.context, R.raw.cry_soul, 1);
        this.soundIds[GameEffect.NOTE.index] = sp.load(this.context, R.raw.e_hit1, 1);
        this.soundIds[GameEffect.NOTE.index + 1] = sp.load(this.context, R.raw.e_hit2, 1);
        this.soundIds[GameEffect.NOTE.index + 2] = sp.load(this.context, R.raw.e_hit3, 1);
        this.soundIds[GameEffect.HOLE.index] = sp.load(this.context, R.raw.e_hole, 1);
        this.soundIds[GameEffect.DROP.index] = sp.load(this.context, R.raw.e_drop, 1);
        this.soundIds[GameEffect.STEAM.index] = sp.load(this.context, R.raw.e_steam, 1);
        this.soundIds[GameEffect.BOMB.index] = sp.load(this.context, R.raw.e_bomb, 1);
        this.soundIds[GameEffect.ITEM.index] = sp.load(this.context, R.raw.e_item, 1);
    }

    /**
     * NOTE picks one of its three slots with nextInt(3); other effects play their own slot at full
     * volume once, at normal rate.
     */
    protected SoundPool sound(GameEffect gef) {
        switch (gef) {
            case NOTE:
                sp.play(soundIds[Generator.getInstance().nextInt(3)], 1, 1, 1, 0, 1);
                break;
            default:
                sp.play(soundIds[gef.index], 1, 1, 1, 0, 1);
                break;
        }
        return sp;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // Frees the pool's native sound resources when the surface goes away.
        this.sp.release();
    }

    /**
     * Up to seven rounds, each drawing one demon from wdemons and one from ydemons; if both are
     * enabled a coin flip chooses, if one is it wins, if neither the round repeats, and null
     * follows after seven failures.
     */
    protected Sprite getDemonAttack() {
        Sprite demon = null;
        int count = 0;
        while (count++ < 7) {
            Demon demon1 = this.wdemons.get(rnd.nextInt(this.wdemons.size()));
            Demon demon2 = this.ydemons.get(rnd.nextInt(this.ydemons.size()));
            if (demon1.isEnabled() && demon2.isEnabled()) {
                if (rnd.hasCaraCruz()) {
                    demon = demon1;
                } else {
                    demon = demon2;
                }
                break;
            } else if (demon1.isEnabled()) {
                demon = demon1;
                break;
            } else if (demon2.isEnabled()) {
                demon = demon2;
                break;
            }
        }
        return demon;
    }

    protected Sprite getNewSteamToxic(Sprite attack) {
        Steam steam = new Steam(this, this.getResources());
        steam.set(attack);
        steam.addEffectStopListener(this);
        return steam;
    }

    /**
     * Jack's lock is held while the steam copies his position.
     */
    protected Sprite getNewSteamBlock(Jack jack) {
        Steam steam = new Steam(this, this.getResources());
        synchronized (jack) {
            steam.set(jack);
        }
        steam.addEffectStopListener(this);
        return steam;
    }

    protected abstract int getResetBads();

// ========================================
// Sprite Active listener methods
// ========================================

    @Override
    public void goOut(Sprite item) {
        this.attacks.add((Attack) item);
        this.effects.add(this.getNewSteamToxic(item));
        sound(GameEffect.STEAM);
    }

    /**
     * Same return to the pool without a sound, so the caller chooses which sound plays.
     */
    public void goOut(Sprite item, Sprite effect) {
        this.attacks.add((Attack) item);
        this.effects.add(effect);
    }

    @Override
    public void goChange(Sprite sprite) {

    }

    @Override
    public void goStartExplosion(Sprite sprite) {
        sound(GameEffect.BOMB);
    }

    @Override
    public void goEndExplosion(Sprite sprite, boolean burned) {
        // Only explosions that were not burned count toward the win.
        if (!burned) {
            this.numberBads++;
        }
    }

// ========================================
// SPRITE EFFECTS FINISH LISTENER
// ========================================

    @Override
    public void notifyEffectFadeFinish(Sprite sprite, Fade fade) {
        // A green cloud is dropped after fading in, and after fading out it is moved and fades in
        // again.
        if (sprite instanceof CloudGreen) {
            Cloud cloud = (Cloud) sprite;
            switch (fade) {
                case IN:
                    cloud.release();
                    this.trash.add(sprite);
                    break;
                case OUT:
                    cloud.relocate(Fade.IN);
                    break;
            }
        } else if (sprite instanceof CloudMix) {
            // The mixed cloud ends by placing a free red demon where it was; with none free, no
            // demon appears.
            this.trash.add(sprite);
            Sprite demon = this.getNewRedDemon();
            if (demon != null) {
                ((Demon) demon).set(sprite);
            }
        } else if (sprite instanceof CloudFire) {
            this.trash.add(sprite);
        }
    }

    @Override
    public void notifyEffectFinish(Sprite sprite) {
        // Either end effect finishes the level; every finished effect is then queued for removal.
        if (sprite instanceof Tomb) {
            this.finish();
        } else if (sprite instanceof Winner) {
            this.finish();
        }
        this.trash.add(sprite);
    }
}
