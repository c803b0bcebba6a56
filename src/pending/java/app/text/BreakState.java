/*
 * Caches the boundary positions that engines report for one text span and replays them in order.
 * collectBoundaries walks the span a code point at a time and hands each character whose category
 * reaches the threshold to a matching engine, together with the positions queue. It then fixes the
 * span's start and limit. nextBoundary later steps through that queue and publishes each hit in
 * currentPos and currentRule. An index of -1 means no queue entry is current.
 */
package app.text;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;

// Boundaries found by dictionary engines inside one run of text.
public final class BreakState
{
    public final m2_2 iterator;
    public int index;
    /**
     * The code reads pos.c - pos.b as the entry count and a(i) as the i-th entry.
     */
    public final qe.e_2 positions;
    /**
     * start and limit bound the offsets nextBoundary answers for: start is the first queued
     * position and limit the value c() returns after a collection.
     */
    public int start;
    public int limit;
    /**
     * ruleState is reported for a boundary equal to start and ruleFlag for every other one;
     * nextBoundary only returns positions above an offset at or past start, so it always reports
     * ruleFlag.
     */
    public int ruleState;
    public int ruleFlag;
    public int currentPos;
    public int currentRule;

    public BreakState(m2_2 owner) {
        this.iterator = owner;
        this.index = -1;
        this.positions = new qe.e_2();
    }

    /**
     * The queue is cloned rather than shared and the scalar state is copied field by field; a
     * failed clone is rethrown unchecked.
     */
    public BreakState(m2_2 owner, BreakState br) {
        this.iterator = owner;
        try {
            this.positions = (qe.e_2)br.positions.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        this.index = br.index;
        this.start = br.start;
        this.limit = br.limit;
        this.ruleState = br.ruleState;
        this.ruleFlag = br.ruleFlag;
        this.currentPos = br.currentPos;
        this.currentRule = br.currentRule;
    }

    /**
     * Moves to the first queued boundary strictly after offset and returns true, or returns false
     * with index -1 when offset is outside [start, limit) or no later boundary exists. With queue
     * [10, 14, 20], start 10 and limit 20, offset 14 with index 1 takes the fast path to 20, while
     * offset 12 with index -1 scans and lands on 14 at index 1.
     */
    public final boolean nextBoundary(int offset) {
        if (offset >= this.limit || offset < this.start) {
            this.index = -1;
            return false;
        }
        qe.e_2 pos = this.positions;
        if (this.index >= 0 && this.index < pos.c - pos.b && pos.a(this.index) == offset) {
            if (++this.index >= pos.c - pos.b) {
                this.index = -1;
                return false;
            }
            this.currentPos = pos.a(this.index);
            this.currentRule = this.ruleFlag;
            return true;
        }
        this.index = 0;
        while (this.index < pos.c - pos.b) {
            int boundary = pos.a(this.index);
            if (boundary > offset) {
                this.currentPos = boundary;
                this.currentRule = this.ruleFlag;
                return true;
            }
            ++this.index;
        }
        this.index = -1;
        return false;
    }

    /**
     * Each call discards the previous results, except that a span of one char or less returns
     * before touching anything. Code points below the threshold are stepped over one at a time.
     * From the first one at or above it, an engine takes over, its returned count is summed, and
     * scanning resumes wherever the engine left the index.
     */
    public final void collectBoundaries(int start, int end, int state, int ruleFlag) {
        if (end - start <= 1) {
            return;
        }
        this.index = -1;
        this.start = 0;
        this.limit = 0;
        this.ruleState = 0;
        this.ruleFlag = 0;
        qe.e_2 positions1 = this.positions;
        // Setting c and b both to 4 makes c - b zero, so the queue reads as empty before the
        // engines add to it.
        positions1.c = 4;
        positions1.b = 4;
        this.ruleState = state;
        this.ruleFlag = ruleFlag;
        this.iterator.d.setIndex(start);
        int c = util.AddressMapper.currentCodePoint(this.iterator.d);
        short category = (short)this.iterator.e.d.l(c);
        int dictionaryStart = this.iterator.e.b.c;
        int count = 0;
        while (true) {
            int index = this.iterator.d.getIndex();
            int value;
            if (index >= end || category >= dictionaryStart) {
                if (index >= end) {
                    // When no engine reported anything, index stays -1 and start and limit stay 0,
                    // so nextBoundary rejects every offset.
                    if (count > 0) {
                        // Start is put in front of the found positions and end after them unless
                        // already covered, so replay spans the whole range.
                        if (start < this.positions.a(0)) {
                            qe.e_2 queue = this.positions;
                            queue.a[--queue.b] = start;
                        }
                        if (end > this.positions.c()) {
                            this.positions.e(end);
                        }
                        this.index = 0;
                        this.start = this.positions.a(0);
                        this.limit = this.positions.c();
                    }
                    return;
                }
                // Find an engine for this character, first among the iterator's own, then the shared ones.
                m2_2 owner = this.iterator;
                qe.l_2 engine = null;
                Iterator own = owner.K.iterator();
                while (own.hasNext()) {
                    qe.l_2 candidate = (qe.l_2)own.next();
                    if (candidate.b(c)) {
                        engine = candidate;
                        break;
                    }
                }
                if (engine == null) {
                    ArrayList list = m2_2.N;
                    // The search and any addition both happen under the shared list's lock, so
                    // concurrent owners see a consistent list.
                    synchronized (list) {
                        Iterator shared = list.iterator();
                        while (shared.hasNext()) {
                            qe.l_2 candidate = (qe.l_2)shared.next();
                            if (candidate.b(c)) {
                                engine = candidate;
                                break;
                            }
                        }
                        if (engine != null) {
                            owner.K.add(engine);
                        } else {
                            // Create an engine by the character's script code.
                            int script = m.f_2.v0(c, 4106);
                            // Codes 20 and 22 are folded into 17 and so get the same engine as 17.
                            if (script == 22 || script == 20) {
                                script = 17;
                            }
                            try {
                                if (script == 17) {
                                    engine = new qe.d_2(false);
                                } else if (script == 18) {
                                    engine = new qe.d_2(true);
                                } else if (script == 23) {
                                    engine = new qe.h_2();
                                } else if (script == 24) {
                                    engine = new qe.m_2();
                                } else if (script == 28) {
                                    try {
                                        engine = qe.k_2.i(script, qe.k_2.j(script));
                                    } catch (MissingResourceException e) {
                                        engine = new qe.a_2();
                                    }
                                } else if (script == 38) {
                                    try {
                                        engine = qe.k_2.i(script, qe.k_2.j(script));
                                    } catch (MissingResourceException e) {
                                        engine = new qe.n_2();
                                    }
                                } else {
                                    // Any other code gets the shared fallback M, which receives
                                    // the character through c(c) but is never added to either
                                    // list.
                                    qe.o_2 unhandled = m2_2.M;
                                    engine = unhandled;
                                    unhandled.c(c);
                                }
                            } catch (IOException e) {
                                // An IOException leaves no engine, and the character is then
                                // skipped by one code point.
                                engine = null;
                            }
                            if (engine != null && engine != m2_2.M) {
                                m2_2.N.add(engine);
                                owner.K.add(engine);
                            }
                        }
                    }
                }
                if (engine != null) {
                    m2_2 h2 = this.iterator;
                    count += engine.a(h2.d, end, this.positions, h2.H);
                } else {
                    util.AddressMapper.nextCodePoint(this.iterator.d);
                }
                // The code point is read where the engine or the skip left the index, not the next
                // one, since that index has already moved.
                c = util.AddressMapper.currentCodePoint(this.iterator.d);
                value = this.iterator.e.d.l(c);
            } else {
                c = util.AddressMapper.nextCodePoint(this.iterator.d);
                value = this.iterator.e.d.l(c);
            }
            category = (short)value;
        }
    }
}
