/*
 * Keeps a 128-slot ring of boundary positions with their rule statuses and moves a mark through it
 * for the owning iterator. advance and retreat step the mark and copy its position and status into
 * the owner's C and D fields. retreat sets E when the mark could not move, and advance sets it
 * when fillForward finds nothing. At either end of the cached entries, fillForward or seekBack
 * computes more boundaries through m2_2.i and the BreakState in J. push or pushBack then adds
 * them, giving up slots at the far end when the ring is full.
 */
package app.text;

// Circular cache of boundary positions and their rule statuses;
// top indexes the first entry, bottom the last and mark the current one.
public final class RuleStack
{
    public int bottom;
    public int current;
    /**
     * seekBack fills this queue with position and status pairs; a copy gets its own queue rather
     * than sharing it.
     */
    public qe.e_2 scratch;
    public final m2_2 iterator;
    /**
     * Both arrays must stay 128 long, since every index is wrapped with & 127.
     */
    public int[] positions;
    public short[] rules;
    public int top;
    public int mark;

    public RuleStack(m2_2 owner) {
        this.positions = new int[128];
        this.rules = new short[128];
        this.scratch = new qe.e_2();
        this.iterator = owner;
        this.reset(0, 0);
    }

    /**
     * Both arrays are cloned from rs, so the two stacks can move independently.
     */
    public RuleStack(m2_2 owner, RuleStack rs) {
        this.positions = new int[128];
        this.rules = new short[128];
        this.scratch = new qe.e_2();
        this.iterator = owner;
        this.top = rs.top;
        this.bottom = rs.bottom;
        this.current = rs.current;
        this.mark = rs.mark;
        this.positions = (int[])rs.positions.clone();
        this.rules = (short[])rs.rules.clone();
        this.scratch = new qe.e_2();
    }

    public final void reset(int pos, int rule) {
        this.top = 0;
        this.bottom = 0;
        this.current = pos;
        this.mark = 0;
        this.positions[0] = pos;
        this.rules[0] = (short)rule;
    }

    /**
     * Appends after bottom, wrapping at 128. With top 0 and bottom 127 the ring is full, so the
     * new entry lands in slot 0 and top becomes 6, giving up six slots.
     */
    public final void push(int pos, int rule, boolean mark) {
        int newBottom = this.bottom + 1 & 127;
        int top = this.top;
        if (newBottom == top) {
            // The buffer is full: drop the oldest entries.
            top += 6;
            this.top = top & 127;
        }
        this.positions[newBottom] = pos;
        this.rules[newBottom] = (short)rule;
        this.bottom = newBottom;
        if (mark) {
            this.mark = newBottom;
            this.current = pos;
        }
    }

    /**
     * Prepends before top. When the ring is full, it drops the entry at bottom instead. If that
     * entry holds the mark and the new one would not take it, nothing is written and false is
     * returned; seekBack uses this to stop filling.
     */
    public final boolean pushBack(int pos, int rule, boolean mark) {
        int newTop = this.top - 1 & 127;
        int bottom = this.bottom;
        if (newTop == bottom) {
            if (this.mark == bottom && !mark) {
                return false;
            }
            this.bottom = bottom - 1 & 127;
        }
        this.positions[newTop] = pos;
        this.rules[newTop] = (short)rule;
        this.top = newTop;
        if (mark) {
            this.mark = this.top;
            this.current = pos;
        }
        return true;
    }

    /**
     * With a later entry cached, the mark moves one slot toward bottom. At bottom, fillForward's
     * marked push moves the mark and E records whether nothing more was found. Either way C and D
     * end up holding the mark's position and status.
     */
    public final void advance() {
        int[] posList = this.positions;
        short[] rulesList = this.rules;
        m2_2 iter = this.iterator;
        int mark = this.mark;
        int bottom = this.bottom;
        if (mark == bottom) {
            iter.E = !this.fillForward();
            iter.C = this.current;
            iter.D = rulesList[this.mark];
        } else {
            this.mark = mark + 1 & 127;
            this.current = iter.C = posList[this.mark];
            iter.D = rulesList[this.mark];
        }
    }

    /**
     * Moves the mark one slot toward top, or calls seekBack when already at top. E is true only
     * when the mark did not move, for example when the earliest cached position is the start of
     * the text.
     */
    public final void retreat() {
        int mark = this.mark;
        if (mark == this.top) {
            this.seekBack();
        } else {
            int index = this.mark = mark - 1 & 127;
            this.current = this.positions[index];
        }
        int newMark = this.mark;
        boolean unchanged = newMark == mark;
        m2_2 iter = this.iterator;
        iter.E = unchanged;
        iter.C = this.current;
        iter.D = this.rules[newMark];
    }

    /**
     * Extends the ring before its earliest entry. When earliestPos lies inside J's span, a
     * boundary already collected there is used directly. Otherwise the text is backed up,
     * boundaries are found forward again up to earliestPos, and the one just before it becomes the
     * mark.
     */
    public final void seekBack() {
        m2_2 iter = this.iterator;
        int textBegin = iter.d.getBeginIndex();
        int earliestPos = this.positions[this.top];
        if (earliestPos == textBegin) {
            return;
        }
        // First try the boundaries already found by a dictionary engine.
        BreakState extract = iter.J;
        boolean found = false;
        // At earliestPos == limit the search starts from the last entry. A current index pointing
        // at earliestPos is stepped back by one; otherwise the queue is scanned from its end for
        // the last position below earliestPos.
        if (earliestPos > extract.start && earliestPos <= extract.limit) {
            qe.e_2 queue = extract.positions;
            if (earliestPos == extract.limit) {
                extract.index = queue.c - queue.b - 1;
            }
            int index = extract.index;
            if (index <= 0 || index >= queue.c - queue.b || queue.a(index) != earliestPos) {
                if (extract.index == 0) {
                    extract.index = -1;
                } else {
                    int next = queue.c - queue.b;
                    while (true) {
                        int candidate = next - 1;
                        extract.index = candidate;
                        if (candidate < 0) {
                            extract.index = -1;
                            break;
                        }
                        int boundary = queue.a(candidate);
                        if (boundary < earliestPos) {
                            extract.currentPos = boundary;
                            extract.currentRule = boundary == extract.start ? extract.ruleState : extract.ruleFlag;
                            found = true;
                            break;
                        }
                        next = extract.index;
                    }
                }
            } else {
                extract.currentRule = (extract.currentPos = queue.a(--extract.index)) == extract.start
                        ? extract.ruleState : extract.ruleFlag;
                found = true;
            }
        } else {
            extract.index = -1;
        }
        if (found) {
            extract = iter.J;
            this.pushBack(extract.currentPos, extract.currentRule, true);
            return;
        }
        // Back up in steps of 30 until a safe starting point before earliestPos is found.
        int backupPos = earliestPos;
        int stuffPos;
        int stuffVal;
        do {
            // Each round moves 30 back from the previous candidate and clamps at the text start;
            // there stuffPos becomes that start with status 0, which ends the loop.
            backupPos -= 30;
            if (backupPos <= textBegin) {
                backupPos = textBegin;
            } else {
                backupPos = m2_2.h(iter, backupPos);
            }
            if (backupPos != -1 && backupPos != textBegin) {
                iter.C = backupPos;
                stuffPos = m2_2.i(iter);
                // If the boundary found is only one char, or one surrogate pair, past the backup
                // point, the next one is taken instead.
                if (stuffPos == backupPos + 1 || stuffPos == backupPos + 2 && Character.isHighSurrogate(iter.d.setIndex(backupPos)) && Character.isLowSurrogate(iter.d.next())) {
                    stuffPos = m2_2.i(iter);
                }
                stuffVal = iter.D;
            } else {
                stuffPos = textBegin;
                stuffVal = 0;
            }
        } while (stuffPos >= earliestPos);
        // Collect the boundaries forward up to earliestPos, then push them back in reverse.
        qe.e_2 work = this.scratch;
        work.c = 4;
        work.b = 4;
        work.e(stuffPos);
        work.e(stuffVal);
        while (true) {
            iter.C = stuffPos;
            int pos = m2_2.i(iter);
            int ruleStatus = iter.D;
            if (pos == -1) {
                break;
            }
            boolean usedDictionary;
            if (iter.I != 0) {
                iter.J.collectBoundaries(stuffPos, pos, stuffVal, ruleStatus);
                usedDictionary = false;
                while (iter.J.nextBoundary(stuffPos)) {
                    extract = iter.J;
                    stuffPos = extract.currentPos;
                    ruleStatus = extract.currentRule;
                    if (stuffPos >= earliestPos) {
                        pos = stuffPos;
                        usedDictionary = true;
                        break;
                    }
                    work.e(stuffPos);
                    work.e(ruleStatus);
                    pos = stuffPos;
                    usedDictionary = true;
                }
                stuffPos = pos;
            } else {
                stuffPos = pos;
                usedDictionary = false;
            }
            if (!usedDictionary && stuffPos < earliestPos) {
                work.e(stuffPos);
                work.e(ruleStatus);
            }
            if (stuffPos >= earliestPos) {
                break;
            }
            stuffVal = ruleStatus;
        }
        // The first pair taken is pushed with the mark, so the nearest boundary below earliestPos
        // becomes current. The rest follow unmarked until pushBack returns false.
        if (!work.b()) {
            int rule = work.d();
            this.pushBack(work.d(), rule, true);
        }
        while (!work.b()) {
            int rule = work.d();
            if (!this.pushBack(work.d(), rule, false)) {
                break;
            }
        }
    }

    /**
     * Pushes the next boundary after the last cached entry as the mark and returns false only when
     * m2_2.i gives -1. Results in J are preferred, first from the last collection and then from a
     * fresh one over pos to next; otherwise the plain rule boundary is pushed.
     */
    public final boolean fillForward() {
        m2_2 iter = this.iterator;
        int pos = this.positions[this.bottom];
        short startRule = this.rules[this.bottom];
        if (iter.J.nextBoundary(pos)) {
            BreakState extract = iter.J;
            this.push(extract.currentPos, extract.currentRule, true);
            return true;
        }
        iter.C = pos;
        int next = m2_2.i(iter);
        if (next == -1) {
            return false;
        }
        int tag = iter.D;
        if (iter.I > 0) {
            iter.J.collectBoundaries(pos, next, startRule, tag);
            if (iter.J.nextBoundary(pos)) {
                BreakState extract = iter.J;
                this.push(extract.currentPos, extract.currentRule, true);
                return true;
            }
        }
        this.push(next, tag, true);
        // Cache up to six more boundaries while no dictionary run is involved.
        for (int count = 0; count < 6; count++) {
            int following = m2_2.i(iter);
            if (following == -1 || iter.I > 0) {
                break;
            }
            this.push(following, iter.D, false);
        }
        return true;
    }
}
