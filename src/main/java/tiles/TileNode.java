/*
 * Builds a displayable tile from a sequence of Rectangles, giving each an inner shadow and
 * wrapping them in a Group whose content stays bound to that sequence. A parallel sequence of
 * Point2D offsets, matched to the rectangles by index, gives each block's position in cell units.
 * rotateTile turns these offsets a quarter turn only after checking every new position against the
 * shared Grid, using BlockSize and offset to convert scene pixels into cells. Each of the seven
 * attributes has a numbered slot and a flag bit, and creation runs addTriggers$, per-slot defaults
 * and complete$ in that order.
 */
package tiles;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.date.DateTime;
import javafx.geometry.Point2D;
import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.effect.InnerShadow;
import javafx.scene.shape.Rectangle;

import main.Grid;

@Public
public abstract class TileNode extends CustomNode implements FXObject {
    /**
     * Number of variable slots, inherited ones included. It is -1 until VCNT$() computes it, and
     * the VOFF$ values below hold their real slot numbers only after that call.
     */
    public static int VCNT$ = -1;
    public static int VOFF$BlockSize = 0;
    public static int VOFF$grid = 1;
    public static int VOFF$offset = 2;
    public static int VOFF$active = 3;
    public static int VOFF$rects = 4;
    public static int VOFF$points = 5;
    public static int VOFF$curT = 6;
    /**
     * Bit set of attributes that have been given a value: 1 BlockSize, 2 grid, 4 offset, 8 active,
     * 0x40 curT. isInitialized$ and applyDefaults$ read it.
     */
    int VFLGS$0 = 0;
    @PublicInitable
    @ScriptPrivate
    @SourceName("BlockSize")
    public int $BlockSize = 0;
    @PublicInitable
    @ScriptPrivate
    @SourceName("grid")
    public Grid $grid = null;
    @PublicInitable
    @ScriptPrivate
    @SourceName("offset")
    public int $offset = 0;
    @Public
    @SourceName("active")
    public boolean $active = false;
    /**
     * Created lazily by loc$active(). Once it exists, get$active and set$active go through it
     * instead of $active.
     */
    @Public
    @SourceName("active")
    public BooleanVariable loc$active;
    @Public
    @SourceName("rects")
    public SequenceVariable<Rectangle> loc$rects = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    @SourceName("points")
    public SequenceVariable<Point2D> loc$points = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    @SourceName("curT")
    public DateTime $curT = null;
    /**
     * Uses the same lazy scheme as loc$active. Creating it moves the current value into the
     * variable and clears $curT.
     */
    @Public
    @SourceName("curT")
    public ObjectVariable<DateTime> loc$curT;
    /**
     * Init maps, cached by the GETMAP$ methods.
     */
    static short[] MAP$javafx$scene$effect$InnerShadow;
    static short[] MAP$javafx$geometry$Point2D;

    @Public
    public Node create() {
        // Every rectangle gets its own InnerShadow with offsets of 1 and choke 0.
        Sequence<? extends Rectangle> rectSeq = loc$rects().getAsSequence();
        int rectCount = Sequences.size(rectSeq);
        for (int index = 0; index < rectCount; index++) {
            Rectangle r = rectSeq.get(index);
            InnerShadow shadow = new InnerShadow(true);
            shadow.addTriggers$();
            int varCount = shadow.count$();
            short[] initMap = GETMAP$javafx$scene$effect$InnerShadow();
            // Each slot of the new shadow gets either one of the three explicit values or its
            // default. The case numbers follow the order offsetX, offsetY, choke given to
            // makeInitMap$. complete$ comes only after all slots are handled.
            for (int varNum = 0; varNum < varCount; varNum++) {
                switch (initMap[varNum]) {
                    case 1:
                        shadow.set$offsetX(1.0F);
                        break;
                    case 2:
                        shadow.set$offsetY(1.0F);
                        break;
                    case 3:
                        shadow.set$choke(0.0F);
                        break;
                    default:
                        shadow.applyDefaults$(varNum);
                        break;
                }
            }
            shadow.complete$();
            if (r != null) {
                r.set$effect(shadow);
            }
        }
        Group group = new Group(true);
        group.addTriggers$();
        int groupVarCount = group.count$();
        int contentOffset = Group.VOFF$content;
        for (int varNum = 0; varNum < groupVarCount; varNum++) {
            // Binding content to rects keeps the returned Group in step with the sequence, so
            // deletePart also takes the rectangle off the display.
            if (varNum == contentOffset) {
                // content: bind rects
                group.loc$content().bind(false, loc$rects());
            } else {
                group.applyDefaults$(varNum);
            }
        }
        group.complete$();
        return group;
    }

    @Public
    public Sequence<? extends Rectangle> getContent() {
        return loc$rects().getAsSequence();
    }

    @Public
    public void deletePart(Rectangle r) {
        // Removes the rectangle by value from rects, and the Group's bound content reflects the
        // removal; points is not touched.
        loc$rects().deleteValue(r);
    }

    @Public
    public void rotateTile() {
        float curposy = 0.0F;
        float curposx = 0.0F;

        // check stays true only if every block passes. This first pass changes nothing, so a
        // rejected rotation leaves the tile as it was.
        boolean check = true;
        float tempY = 0.0F;
        float tempX = 0.0F;

        // check whether the rotated tile would leave the grid or hit an occupied cell
        Sequence<? extends Point2D> pointSeq = loc$points().getAsSequence();
        int pointCount = Sequences.size(pointSeq);
        for (int index = 0; index < pointCount; index++) {
            Point2D point = pointSeq.get(index);
            // rotate by 90 degrees: (x, y) -> (-y, x)
            if (point.get$y() == 0.0F) {
                tempX = 0.0F;
            } else {
                // Example: offset (1, 0) becomes (0, 1), and (0, 1) becomes (-1, 0). The zero
                // tests stop a zero coordinate from turning into -0.0.
                tempX = point.get$y() * -1.0F;
            }
            if (point.get$x() == 0.0F) {
                tempY = 0.0F;
            } else {
                tempY = point.get$x();
            }
            Rectangle rect = loc$rects().getAsSequence().get(index);
            // The rotated offset, scaled to pixels, is mapped through the rectangle's transforms
            // to scene coordinates. Subtracting offset and dividing by BlockSize gives a cell; for
            // example, with offset 10 and BlockSize 20, a scene x of 70 gives column 3.
            Point2D scenePos = rect != null
                    ? rect.localToScene(tempX * get$BlockSize(), tempY * get$BlockSize()) : null;
            curposx = ((scenePos != null ? scenePos.get$x() : 0.0F) - get$offset()) / get$BlockSize();
            curposy = ((scenePos != null ? scenePos.get$y() : 0.0F) - get$offset()) / get$BlockSize();
            Grid g = get$grid();
            // A cell at or past maxY or maxX, left of column 0, or already holding a value above
            // -1 rejects the rotation. The int casts truncate fractional cells. With a null grid
            // the limits are 0, so every position fails and the rotation is refused.
            if (curposy >= (g != null ? g.getMaxY() : 0.0F)
                    || curposx >= (g != null ? g.getMaxX() : 0.0F) || curposx < 0.0F
                    || (g != null ? g.getGrid((int) curposx, (int) curposy) : 0) > -1) {

                check = false;

            }
        }

        if (check) {

            // This second pass repeats the same arithmetic and commits it. Each point is replaced
            // by a new Point2D built with the triggers, slot values and complete$ sequence. The
            // rectangle at the same index moves to the rotated offset in pixels; for example, (-1,
            // 0) with BlockSize 20 puts it at x -20, y 0.
            Sequence<? extends Point2D> rotateSeq = loc$points().getAsSequence();
            int rotateCount = Sequences.size(rotateSeq);
            for (int index = 0; index < rotateCount; index++) {
                Point2D point = rotateSeq.get(index);

                if (point.get$y() == 0.0F) {
                    tempX = 0.0F;
                } else {
                    tempX = point.get$y() * -1.0F;
                }
                if (point.get$x() == 0.0F) {
                    tempY = 0.0F;
                } else {
                    tempY = point.get$x();
                }

                Point2D rotated = new Point2D(true);
                rotated.addTriggers$();
                int varCount = rotated.count$();
                short[] initMap = GETMAP$javafx$geometry$Point2D();
                for (int varNum = 0; varNum < varCount; varNum++) {
                    switch (initMap[varNum]) {
                        case 1:
                            rotated.set$x(tempX);
                            break;
                        case 2:
                            rotated.set$y(tempY);
                            break;
                        default:
                            rotated.applyDefaults$(varNum);
                            break;
                    }
                }
                rotated.complete$();
                loc$points().set(index, rotated);

                Rectangle rect = loc$rects().getAsSequence().get(index);
                if (rect != null) {
                    rect.set$x(tempX * get$BlockSize());
                }
                if (rect != null) {
                    rect.set$y(tempY * get$BlockSize());
                }
            }

        }
    }

    /**
     * Computes the slot numbers once. This class's seven attributes follow the inherited ones, so
     * if CustomNode.VCNT$() returned 30, the total is 37, BlockSize is slot 30 and curT is slot
     * 36.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 7;
            VOFF$BlockSize = VCNT$ - 7;
            VOFF$grid = VCNT$ - 6;
            VOFF$offset = VCNT$ - 5;
            VOFF$active = VCNT$ - 4;
            VOFF$rects = VCNT$ - 3;
            VOFF$points = VCNT$ - 2;
            VOFF$curT = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public int get$BlockSize() {
        return $BlockSize;
    }

    @PublicInitable
    @ScriptPrivate
    public int set$BlockSize(int varNewValue$) {
        $BlockSize = varNewValue$;
        // Marks BlockSize as set so applyDefaults$ leaves it alone.
        VFLGS$0 |= 1;
        return $BlockSize;
    }

    @PublicInitable
    @ScriptPrivate
    public IntVariable loc$BlockSize() {
        // Builds a new IntVariable from the current value on every call; the result is not cached.
        return IntVariable.make($BlockSize);
    }

    @PublicInitable
    @ScriptPrivate
    public Grid get$grid() {
        return $grid;
    }

    @PublicInitable
    @ScriptPrivate
    public Grid set$grid(Grid varNewValue$) {
        $grid = varNewValue$;
        VFLGS$0 |= 2;
        return $grid;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Grid> loc$grid() {
        return ObjectVariable.make($grid);
    }

    @PublicInitable
    @ScriptPrivate
    public int get$offset() {
        return $offset;
    }

    @PublicInitable
    @ScriptPrivate
    public int set$offset(int varNewValue$) {
        $offset = varNewValue$;
        VFLGS$0 |= 4;
        return $offset;
    }

    @PublicInitable
    @ScriptPrivate
    public IntVariable loc$offset() {
        return IntVariable.make($offset);
    }

    @Public
    public boolean get$active() {
        if (loc$active != null) {
            return loc$active.getAsBoolean();
        }
        return $active;
    }

    @Public
    public boolean set$active(boolean varNewValue$) {
        if (loc$active != null) {
            varNewValue$ = loc$active.setAsBoolean(varNewValue$);
            VFLGS$0 |= 8;
            return varNewValue$;
        }
        $active = varNewValue$;
        VFLGS$0 |= 8;
        return $active;
    }

    @Public
    public BooleanVariable loc$active() {
        if (loc$active != null) {
            return loc$active;
        }
        // Seeds the new variable from $active only if active was already set; otherwise the
        // variable starts without a value.
        loc$active = (VFLGS$0 & 8) != 0 ? BooleanVariable.make($active) : BooleanVariable.make();
        return loc$active;
    }

    @Public
    public SequenceVariable<Rectangle> loc$rects() {
        return loc$rects;
    }

    @Public
    public SequenceVariable<Point2D> loc$points() {
        return loc$points;
    }

    @Public
    public DateTime get$curT() {
        if (loc$curT != null) {
            return (DateTime) loc$curT.get();
        }
        return $curT;
    }

    @Public
    public DateTime set$curT(DateTime varNewValue$) {
        if (loc$curT != null) {
            varNewValue$ = (DateTime) loc$curT.set(varNewValue$);
            VFLGS$0 |= 0x40;
            return varNewValue$;
        }
        $curT = varNewValue$;
        VFLGS$0 |= 0x40;
        return $curT;
    }

    @Public
    public ObjectVariable<DateTime> loc$curT() {
        if (loc$curT != null) {
            return loc$curT;
        }
        loc$curT = (VFLGS$0 & 0x40) != 0 ? ObjectVariable.make($curT) : ObjectVariable.make();
        // Clearing $curT leaves loc$curT as the only holder of the value.
        $curT = null;
        return loc$curT;
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts a global slot number to this class's local index; lower numbers belong to
        // parent classes. The local index picks the flag bit, so curT at local index 6 tests 0x40.
        // rects and points map to bits 0x10 and 0x20, which no setter in this class sets.
        int varLocalNum$ = varNum$ - (VCNT$ - 7);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // The difference from VCNT$ runs from -7 for BlockSize to -1 for curT. Unset BlockSize,
        // grid and offset are set to their current values just to record the flag. active defaults
        // to false and curT to a new DateTime, while rects and points keep the sequences they were
        // created with.
        switch (varNum$ - VCNT$) {
            case -7:
                if ((VFLGS$0 & 1) == 0) {
                    set$BlockSize($BlockSize);
                }
                return;
            case -6:
                if ((VFLGS$0 & 2) == 0) {
                    set$grid($grid);
                }
                return;
            case -5:
                if ((VFLGS$0 & 4) == 0) {
                    set$offset($offset);
                }
                return;
            case -4:
                if ((VFLGS$0 & 8) == 0) {
                    set$active(false);
                }
                return;
            case -3:
                return;
            case -2:
                return;
            case -1:
                if ((VFLGS$0 & 0x40) == 0) {
                    set$curT(new DateTime());
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Hands out the Location for a slot using the same offsets as applyDefaults$, and falls
        // back to the parent for inherited slots.
        switch (varNum$ - VCNT$) {
            case -7:
                return loc$BlockSize();
            case -6:
                return loc$grid();
            case -5:
                return loc$offset();
            case -4:
                return loc$active();
            case -3:
                return loc$rects();
            case -2:
                return loc$points();
            case -1:
                return loc$curT();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$javafx$scene$effect$InnerShadow() {
        // Built on first use and then reused. create's switch reads it by InnerShadow slot number.
        return MAP$javafx$scene$effect$InnerShadow == null
                ? (MAP$javafx$scene$effect$InnerShadow = FXBase.makeInitMap$(InnerShadow.VCNT$(),
                new int[]{InnerShadow.VOFF$offsetX, InnerShadow.VOFF$offsetY, InnerShadow.VOFF$choke}))
                : MAP$javafx$scene$effect$InnerShadow;
    }

    public static short[] GETMAP$javafx$geometry$Point2D() {
        return MAP$javafx$geometry$Point2D == null
                ? (MAP$javafx$geometry$Point2D = FXBase.makeInitMap$(Point2D.VCNT$(),
                new int[]{Point2D.VOFF$x, Point2D.VOFF$y})) : MAP$javafx$geometry$Point2D;
    }

    /**
     * Runs the creation steps in their required order: triggers, then defaults for every slot not
     * already set, then completion.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Constructs and fully initializes a tile.
     */
    public TileNode() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialization so a caller can set attributes first. Such a caller then runs the
     * triggers, defaults and complete$ steps itself, as create does for its InnerShadow and Group.
     */
    public TileNode(boolean dummy) {
        super(dummy);
    }
}
