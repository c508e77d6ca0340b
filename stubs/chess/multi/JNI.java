// Stand-in for the native chess engine (chess.multi.JNI): pure Java, see stubs/README.md.
package chess.multi;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chess engine behind the app's JNI face, in plain Java.
 * <ul>
 * <li>Squares: 0 = a8 .. 7 = h8, 8 = a7 .. 63 = h1. Sides: 0 black, 1 white.
 *     Pieces: 0 pawn, 1 knight, 2 bishop, 3 rook, 4 queen, 5 king, -1 none.</li>
 * <li>Move int: bits 0-5 from, bits 6-11 to, bit 12 (0x1000) short castle, bit 13 (0x2000) long
 *     castle (the king's move e1-g1 / e1-c1 carries the flag), bits 20 and up the promotion
 *     piece (1 knight .. 4 queen; every promotion is listed once per piece). -1 means no move.</li>
 * <li>getState(): 1 play, 2 check, 4 draw by material, 5 fifty moves, 6 mate (the side that just
 *     moved wins), 7 stalemate, 8 threefold repetition. isEnded() is non-zero for 4..8.</li>
 * <li>History: boards from 0; board 0 is the start (reset, initFEN, commitBoard),
 *     the current one is getNumBoard()-1. undo() and goToBoard(i) keep the later boards (redo);
 *     a move played from an earlier board drops them.</li>
 * <li>Setup: putPiece / setCastlingsEPAnd50 / setTurn edit a setup board (the first putPiece
 *     starts from an empty board), commitBoard() makes it board 0 of a new history.</li>
 * <li>Opening book (loadDB): a text file, one position per line: a FEN (its first four fields
 *     are matched) and one or more replies in coordinate form (e2e4, e7e8q); '#' starts a
 *     comment line. A reply is used for the first n plies of a game (n from loadDB).</li>
 * </ul>
 */
public class JNI {
    static final int SHORT_CASTLE = 1 << 12, LONG_CASTLE = 1 << 13;
    static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    static final int[] VALUE = {100, 320, 330, 500, 900, 0};
    static final int MATE = 100000, INF = 1000000, MAX_DEPTH = 6;
    static final int[][] KNIGHT = {{-2, -1}, {-2, 1}, {-1, -2}, {-1, 2}, {1, -2}, {1, 2}, {2, -1}, {2, 1}};
    static final int[][] KING = {{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}};
    static final Pattern SAN = Pattern.compile("([NBRQK]?)([a-h]?)([1-8]?)[x:-]?([a-h][1-8])=?([NBRQ]?)");
    static final int[][] DIAG = {{-1, -1}, {-1, 1}, {1, -1}, {1, 1}}, ORTH = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};

    /** One position. castle bits: 1 white short, 2 white long, 4 black short, 8 black long. */
    static final class Pos {
        final int[] pc = new int[64], co = new int[64];
        int side = 1, castle, ep = -1, half, full = 1;

        Pos() { Arrays.fill(pc, -1); }

        Pos copy() {
            Pos q = new Pos();
            System.arraycopy(pc, 0, q.pc, 0, 64);
            System.arraycopy(co, 0, q.co, 0, 64);
            q.side = side; q.castle = castle; q.ep = ep; q.half = half; q.full = full;
            return q;
        }
    }

    // history: board i and the notation of the move that led to it ("" for board 0)
    private final List<Pos> boards = new ArrayList<>();
    private final List<String> sans = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private int cur, state;
    private int[] legal = new int[0];
    private Pos setup;
    private int promo = 4;
    private volatile Map<String, List<String>> book;
    private volatile int bookDepth;
    private final Random random = new Random();

    public JNI() { reset(); }

    // ---- game ----------------------------------------------------------------------------

    /** New game from the start position. */
    public synchronized void reset() {
        setup = null;
        start(parseFEN(START));
    }

    /** New game from a FEN; false (and no change) when it is not a legal position. */
    public synchronized boolean initFEN(String fen) {
        Pos p = fen == null ? null : parseFEN(fen);
        if (p == null) return false;
        setup = null;
        start(p);
        return true;
    }

    public synchronized String toFEN() { return fen(boards.get(cur)); }

    public synchronized int pieceAt(int side, int sq) {
        Pos p = boards.get(cur);
        return sq >= 0 && sq < 64 && p.pc[sq] >= 0 && p.co[sq] == side ? p.pc[sq] : -1;
    }

    public synchronized int getTurn() { return boards.get(cur).side; }

    public synchronized int getMoveArraySize() { return legal.length; }

    public synchronized int getMoveArrayAt(int i) { return i >= 0 && i < legal.length ? legal[i] : -1; }

    public synchronized int getState() { return state; }

    public synchronized int isEnded() { return state >= 4 ? state : 0; }

    /** Non-zero when from-to is both a castling move and an ordinary king move (never in standard chess). */
    public synchronized int isAmbiguousCastle(int from, int to) {
        boolean castle = false, plain = false;
        for (int m : legal) {
            if ((m & 63) != from || (m >> 6 & 63) != to) continue;
            if ((m & (SHORT_CASTLE | LONG_CASTLE)) != 0) castle = true; else plain = true;
        }
        return castle && plain ? 1 : 0;
    }

    /** Promotion piece (1 knight .. 4 queen) for a move given without one. */
    public synchronized void setPromo(int piece) { if (piece >= 1 && piece <= 4) promo = piece; }

    /** Plays a legal move (matched on from, to and promotion piece); 1 if played, 0 if not. */
    public synchronized int move(int m) {
        int found = find(m);
        if (found < 0 || state >= 4) return 0;
        Pos p = boards.get(cur);
        String san = san(p, found, legal);
        while (boards.size() > cur + 1) drop();
        add(make(p, found), san);
        cur++;
        refresh();
        return 1;
    }

    /** Notation (SAN) of the move that led to the current board; "" on board 0. */
    public synchronized String getMyMoveToString() { return sans.get(cur); }

    /** Boards up to the current one: plies played + 1. */
    public synchronized int getNumBoard() { return cur + 1; }

    /** One board back; 1 if done. */
    public synchronized int undo() { return goToBoard(cur - 1); }

    /** Makes board i (0 up to the last board kept, redo included) the current one; 1 if done. */
    public synchronized int goToBoard(int i) {
        if (i < 0 || i >= boards.size()) return 0;
        cur = i;
        refresh();
        return 1;
    }

    /** A legal move of the current position from SAN ("Nf3", "exd5", "O-O", "e8=Q+") or coordinates ("e2e4", "e7e8q"); -1 if none. */
    public synchronized int parseMove(String s) { return parse(boards.get(cur), legal, s); }

    // ---- setup ---------------------------------------------------------------------------

    public synchronized void putPiece(int sq, int piece, int side) {
        if (setup == null) setup = new Pos();
        if (sq < 0 || sq > 63) return;
        setup.pc[sq] = piece >= 0 && piece <= 5 ? piece : -1;
        setup.co[sq] = side == 1 ? 1 : 0;
    }

    public synchronized void setCastlingsEPAnd50(int wQ, int wK, int bQ, int bK, int epSq, int halfMoves) {
        Pos p = setupBoard();
        p.castle = (wK != 0 ? 1 : 0) | (wQ != 0 ? 2 : 0) | (bK != 0 ? 4 : 0) | (bQ != 0 ? 8 : 0);
        p.ep = epSq >= 0 && epSq < 64 ? epSq : -1;
        p.half = Math.max(0, halfMoves);
    }

    public synchronized void setTurn(int side) { setupBoard().side = side == 1 ? 1 : 0; }

    /** Starts a new history from the setup board: 1 if it is legal, else 0 and no change. */
    public synchronized int commitBoard() {
        Pos p = setup != null ? setup : boards.get(cur).copy();
        setup = null;
        if (!fix(p)) return 0;
        start(p);
        return 1;
    }

    private Pos setupBoard() {
        if (setup == null) setup = boards.get(cur).copy();
        return setup;
    }

    // ---- computer ------------------------------------------------------------------------

    /**
     * Reads an opening book (format above) from a file; it replaces the previous one. n: the
     * book is used for the first n plies of a game. Returns the number of positions read.
     */
    public int loadDB(String path, int n) {
        Map<String, List<String>> m = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] t = line.trim().split("\\s+");
                if (t.length < 5 || t[0].startsWith("#")) continue;
                Pos p = parseFEN(t[0] + " " + t[1] + " " + t[2] + " " + t[3]);
                if (p == null) continue;
                List<String> l = m.computeIfAbsent(key(p), k -> new ArrayList<>());
                for (int i = 4; i < t.length; i++) if (!t[i].matches("\\d+")) l.add(t[i]);
            }
        } catch (IOException e) {
            return 0;
        }
        bookDepth = n;
        book = m;
        return m.size();
    }

    /** A book reply for the current position (chosen at random among the book's), or -1. */
    public synchronized int getBookMove() {
        Map<String, List<String>> b = book;
        Pos p = boards.get(cur);
        if (b == null || (p.full - 1) * 2 + 1 - p.side >= bookDepth) return -1;
        List<String> l = b.get(keys.get(cur));
        List<Integer> ok = new ArrayList<>();
        if (l != null) for (String s : l) { int m = parse(p, legal, s); if (m >= 0) ok.add(m); }
        return ok.isEmpty() ? -1 : ok.get(random.nextInt(ok.size()));
    }

    /**
     * The computer's move for the current position, not played: a book reply if there is one,
     * else an alpha-beta search on material (iterative deepening up to MAX_DEPTH plies plus
     * captures) stopped after about millis ms. -1 when the game is over.
     */
    public int findBestMove(int millis) {
        Pos root;
        int[] ms;
        synchronized (this) {
            if (state >= 4 || legal.length == 0) return -1;
            int b = getBookMove();
            if (b >= 0) return b;
            root = boards.get(cur).copy();
            ms = legal.clone();
        }
        Search s = new Search(System.currentTimeMillis() + Math.max(1, millis));
        order(root, ms, ms.length);
        int best = ms[0];
        for (int d = 1; d <= MAX_DEPTH; d++) {
            int alpha = -INF, bestD = -1;
            for (int m : ms) {
                int v = -s.ab(make(root, m), d - 1, -INF, -alpha, 1);
                if (s.stop) break;
                if (v > alpha) { alpha = v; bestD = m; }
            }
            if (bestD >= 0) best = bestD;
            if (s.stop || alpha >= MATE - 100) break;
            for (int i = 0; i < ms.length; i++) // best move first in the next iteration
                if (ms[i] == best) { System.arraycopy(ms, 0, ms, 1, i); ms[0] = best; break; }
        }
        return best;
    }

    static final class Search {
        final long deadline;
        int nodes;
        boolean stop;

        Search(long deadline) { this.deadline = deadline; }

        boolean tick() {
            if ((++nodes & 1023) == 0 && System.currentTimeMillis() > deadline) stop = true;
            return stop;
        }

        int ab(Pos p, int depth, int alpha, int beta, int ply) {
            if (tick()) return 0;
            if (depth <= 0) return quiesce(p, alpha, beta);
            int[] ms = new int[256];
            int n = gen(p, ms, false), count = 0;
            order(p, ms, n);
            for (int i = 0; i < n; i++) {
                Pos q = make(p, ms[i]);
                if (inCheck(q, p.side)) continue;
                count++;
                int v = -ab(q, depth - 1, -beta, -alpha, ply + 1);
                if (stop) return 0;
                if (v >= beta) return v;
                if (v > alpha) alpha = v;
            }
            if (count == 0) return inCheck(p, p.side) ? -MATE + ply : 0;
            return p.half >= 100 ? 0 : alpha;
        }

        int quiesce(Pos p, int alpha, int beta) {
            if (tick()) return 0;
            int stand = eval(p);
            if (stand >= beta) return stand;
            if (stand > alpha) alpha = stand;
            int[] ms = new int[256];
            int n = gen(p, ms, true);
            order(p, ms, n);
            for (int i = 0; i < n; i++) {
                Pos q = make(p, ms[i]);
                if (inCheck(q, p.side)) continue;
                int v = -quiesce(q, -beta, -alpha);
                if (stop) return 0;
                if (v >= beta) return v;
                if (v > alpha) alpha = v;
            }
            return alpha;
        }
    }

    /** Material plus small bonuses for central minor pieces and advanced pawns, for the side to move. */
    static int eval(Pos p) {
        int v = 0;
        for (int s = 0; s < 64; s++) {
            int t = p.pc[s];
            if (t < 0) continue;
            int r = s >> 3, f = s & 7, adv = p.co[s] == 1 ? 7 - r : r, x = VALUE[t];
            if (t == 0) x += adv * 4 + (f == 3 || f == 4 ? adv * 3 : 0);
            else if (t == 1 || t == 2) x += 3 * (7 - Math.max(Math.abs(2 * r - 7), Math.abs(2 * f - 7)));
            v += p.co[s] == p.side ? x : -x;
        }
        return v;
    }

    /** Captures (most valuable victim, least valuable attacker) and promotions first. */
    static void order(Pos p, int[] ms, int n) {
        int[] sc = new int[n];
        for (int i = 0; i < n; i++) {
            int to = ms[i] >> 6 & 63, victim = p.pc[to];
            sc[i] = (victim >= 0 ? 10 * VALUE[victim] - p.pc[ms[i] & 63] : 0) + (ms[i] >>> 20 == 4 ? 8000 : 0);
        }
        for (int i = 1; i < n; i++) // insertion sort, stable
            for (int j = i; j > 0 && sc[j] > sc[j - 1]; j--) {
                int t = sc[j]; sc[j] = sc[j - 1]; sc[j - 1] = t;
                t = ms[j]; ms[j] = ms[j - 1]; ms[j - 1] = t;
            }
    }

    // ---- history -------------------------------------------------------------------------

    private void start(Pos p) {
        boards.clear(); sans.clear(); keys.clear();
        add(p, "");
        cur = 0;
        refresh();
    }

    private void add(Pos p, String san) { boards.add(p); sans.add(san); keys.add(key(p)); }

    private void drop() {
        int i = boards.size() - 1;
        boards.remove(i); sans.remove(i); keys.remove(i);
    }

    private void refresh() {
        Pos p = boards.get(cur);
        legal = legal(p);
        boolean check = inCheck(p, p.side);
        int reps = 0;
        for (int i = 0; i <= cur; i++) if (keys.get(i).equals(keys.get(cur))) reps++;
        if (legal.length == 0) state = check ? 6 : 7;
        else if (insufficient(p)) state = 4;
        else if (p.half >= 100) state = 5;
        else if (reps >= 3) state = 8;
        else state = check ? 2 : 1;
    }

    private int find(int m) {
        if (m < 0) return -1;
        int want = m >>> 20 >= 1 && m >>> 20 <= 4 ? m >>> 20 : promo;
        for (int l : legal)
            if ((l & 4095) == (m & 4095) && (l >>> 20 == 0 || l >>> 20 == want)) return l;
        return -1;
    }

    /** No pawns, rooks or queens, and at most one minor piece or only bishops on one colour. */
    static boolean insufficient(Pos p) {
        int minors = 0, knights = 0, colours = 0;
        for (int s = 0; s < 64; s++) {
            int t = p.pc[s];
            if (t == 0 || t == 3 || t == 4) return false;
            if (t == 1) { minors++; knights++; }
            if (t == 2) { minors++; colours |= 1 << (((s >> 3) + s) & 1); }
        }
        return minors <= 1 || (knights == 0 && colours != 3);
    }

    // ---- rules ---------------------------------------------------------------------------

    static boolean at(Pos p, int r, int f, int piece, int side) {
        if (r < 0 || r > 7 || f < 0 || f > 7) return false;
        int s = r * 8 + f;
        return p.pc[s] == piece && p.co[s] == side;
    }

    /** Is square s attacked by side `by`? */
    static boolean attacked(Pos p, int s, int by) {
        int r = s >> 3, f = s & 7, pr = by == 1 ? r + 1 : r - 1;
        if (at(p, pr, f - 1, 0, by) || at(p, pr, f + 1, 0, by)) return true;
        for (int[] d : KNIGHT) if (at(p, r + d[0], f + d[1], 1, by)) return true;
        for (int[] d : KING) if (at(p, r + d[0], f + d[1], 5, by)) return true;
        return ray(p, r, f, DIAG, 2, by) || ray(p, r, f, ORTH, 3, by);
    }

    static boolean ray(Pos p, int r, int f, int[][] dirs, int slider, int by) {
        for (int[] d : dirs)
            for (int rr = r + d[0], ff = f + d[1]; rr >= 0 && rr < 8 && ff >= 0 && ff < 8; rr += d[0], ff += d[1]) {
                int s = rr * 8 + ff;
                if (p.pc[s] < 0) continue;
                if (p.co[s] == by && (p.pc[s] == slider || p.pc[s] == 4)) return true;
                break;
            }
        return false;
    }

    static boolean inCheck(Pos p, int side) {
        for (int s = 0; s < 64; s++) if (p.pc[s] == 5 && p.co[s] == side) return attacked(p, s, 1 - side);
        return false;
    }

    private static int pawnMoves(int[] out, int n, int from, int to, boolean promo) {
        if (!promo) { out[n++] = from | to << 6; return n; }
        for (int k = 4; k >= 1; k--) out[n++] = from | to << 6 | k << 20;
        return n;
    }

    /** Pseudo-legal moves of the side to move (only captures and promotions when caps). */
    static int gen(Pos p, int[] out, boolean caps) {
        int n = 0, me = p.side;
        for (int s = 0; s < 64; s++) {
            int t = p.pc[s];
            if (t < 0 || p.co[s] != me) continue;
            int r = s >> 3, f = s & 7;
            if (t == 0) {
                int dir = me == 1 ? -1 : 1, r1 = r + dir;
                if (r1 < 0 || r1 > 7) continue;
                boolean promo = r1 == 0 || r1 == 7;
                int s1 = r1 * 8 + f;
                if (p.pc[s1] < 0 && (!caps || promo)) {
                    n = pawnMoves(out, n, s, s1, promo);
                    int s2 = s1 + dir * 8;
                    if (!caps && r == (me == 1 ? 6 : 1) && p.pc[s2] < 0) out[n++] = s | s2 << 6;
                }
                for (int df = -1; df <= 1; df += 2) {
                    if (f + df < 0 || f + df > 7) continue;
                    int c = s1 + df;
                    if ((p.pc[c] >= 0 && p.co[c] != me) || c == p.ep) n = pawnMoves(out, n, s, c, promo);
                }
            } else if (t == 1 || t == 5) {
                for (int[] d : t == 1 ? KNIGHT : KING) {
                    int rr = r + d[0], ff = f + d[1];
                    if (rr < 0 || rr > 7 || ff < 0 || ff > 7) continue;
                    int to = rr * 8 + ff;
                    if (p.pc[to] < 0 ? !caps : p.co[to] != me) out[n++] = s | to << 6;
                }
                int home = me == 1 ? 60 : 4;
                if (t == 5 && !caps && s == home && !attacked(p, s, 1 - me)) {
                    int ks = me == 1 ? 1 : 4, qs = me == 1 ? 2 : 8;
                    if ((p.castle & ks) != 0 && p.pc[s + 1] < 0 && p.pc[s + 2] < 0 && p.pc[s + 3] == 3 && p.co[s + 3] == me
                            && !attacked(p, s + 1, 1 - me)) out[n++] = s | (s + 2) << 6 | SHORT_CASTLE;
                    if ((p.castle & qs) != 0 && p.pc[s - 1] < 0 && p.pc[s - 2] < 0 && p.pc[s - 3] < 0 && p.pc[s - 4] == 3
                            && p.co[s - 4] == me && !attacked(p, s - 1, 1 - me)) out[n++] = s | (s - 2) << 6 | LONG_CASTLE;
                }
            } else {
                for (int[] d : t == 2 ? DIAG : t == 3 ? ORTH : KING)
                    for (int rr = r + d[0], ff = f + d[1]; rr >= 0 && rr < 8 && ff >= 0 && ff < 8; rr += d[0], ff += d[1]) {
                        int to = rr * 8 + ff;
                        if (p.pc[to] < 0) { if (!caps) out[n++] = s | to << 6; continue; }
                        if (p.co[to] != me) out[n++] = s | to << 6;
                        break;
                    }
            }
        }
        return n;
    }

    static int[] legal(Pos p) {
        int[] buf = new int[256];
        int n = gen(p, buf, false), k = 0;
        for (int i = 0; i < n; i++) if (!inCheck(make(p, buf[i]), p.side)) buf[k++] = buf[i];
        return Arrays.copyOf(buf, k);
    }

    /** The position after move m (a generated move). */
    static Pos make(Pos p, int m) {
        Pos q = p.copy();
        int from = m & 63, to = m >> 6 & 63, t = q.pc[from], me = q.side;
        q.half = t == 0 || q.pc[to] >= 0 ? 0 : q.half + 1;
        if (t == 0 && to == p.ep && q.pc[to] < 0) q.pc[to + (me == 1 ? 8 : -8)] = -1;
        q.pc[to] = m >>> 20 != 0 ? m >>> 20 : t;
        q.co[to] = me;
        q.pc[from] = -1;
        if ((m & SHORT_CASTLE) != 0) { q.pc[from + 1] = 3; q.co[from + 1] = me; q.pc[from + 3] = -1; }
        if ((m & LONG_CASTLE) != 0) { q.pc[from - 1] = 3; q.co[from - 1] = me; q.pc[from - 4] = -1; }
        q.ep = t == 0 && Math.abs(to - from) == 16 ? (from + to) / 2 : -1;
        q.castle &= keepRights(from) & keepRights(to);
        if (me == 0) q.full++;
        q.side = 1 - me;
        return q;
    }

    static int keepRights(int s) {
        switch (s) {
            case 60: return ~3;
            case 63: return ~1;
            case 56: return ~2;
            case 4: return ~12;
            case 7: return ~4;
            case 0: return ~8;
            default: return ~0;
        }
    }

    /** Checks a new position (one king each, no pawn on the last ranks, the side not to move not in check) and drops impossible castling and e.p. */
    static boolean fix(Pos p) {
        int[] kings = new int[2];
        for (int s = 0; s < 64; s++) {
            if (p.pc[s] == 5) kings[p.co[s]]++;
            if (p.pc[s] == 0 && (s < 8 || s > 55)) return false;
        }
        if (!at(p, 7, 4, 5, 1)) p.castle &= ~3;
        if (!at(p, 7, 7, 3, 1)) p.castle &= ~1;
        if (!at(p, 7, 0, 3, 1)) p.castle &= ~2;
        if (!at(p, 0, 4, 5, 0)) p.castle &= ~12;
        if (!at(p, 0, 7, 3, 0)) p.castle &= ~4;
        if (!at(p, 0, 0, 3, 0)) p.castle &= ~8;
        if (p.ep >= 0) {
            int pawn = p.ep + (p.side == 1 ? 8 : -8);
            if (p.ep >> 3 != (p.side == 1 ? 2 : 5) || p.pc[p.ep] >= 0 || p.pc[pawn] != 0 || p.co[pawn] == p.side) p.ep = -1;
        }
        return kings[0] == 1 && kings[1] == 1 && !inCheck(p, 1 - p.side);
    }

    // ---- notation ------------------------------------------------------------------------

    static String name(int s) { return "" + (char) ('a' + (s & 7)) + (char) ('8' - (s >> 3)); }

    static int square(String s) {
        if (s.length() != 2 || s.charAt(0) < 'a' || s.charAt(0) > 'h' || s.charAt(1) < '1' || s.charAt(1) > '8') return -1;
        return ('8' - s.charAt(1)) * 8 + s.charAt(0) - 'a';
    }

    /** A position from a FEN (missing fields default); null when malformed or illegal. */
    static Pos parseFEN(String fen) {
        try {
            String[] f = fen.trim().split("\\s+");
            Pos p = new Pos();
            int s = 0;
            for (char c : f[0].toCharArray()) {
                if (c == '/') { if (s % 8 != 0) return null; continue; }
                if (c >= '1' && c <= '8') { s += c - '0'; continue; }
                int t = "pnbrqk".indexOf(Character.toLowerCase(c));
                if (t < 0 || s > 63) return null;
                p.pc[s] = t;
                p.co[s] = Character.isUpperCase(c) ? 1 : 0;
                s++;
            }
            if (s != 64) return null;
            p.side = f.length > 1 && f[1].equals("b") ? 0 : 1;
            if (f.length > 2) for (char c : f[2].toCharArray()) if ("KQkq".indexOf(c) >= 0) p.castle |= 1 << "KQkq".indexOf(c);
            if (f.length > 3) p.ep = square(f[3]);
            if (f.length > 4) p.half = Integer.parseInt(f[4]);
            if (f.length > 5) p.full = Math.max(1, Integer.parseInt(f[5]));
            return fix(p) ? p : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fen(Pos p) {
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < 8; r++) {
            int empty = 0;
            for (int f = 0; f < 8; f++) {
                int s = r * 8 + f;
                if (p.pc[s] < 0) { empty++; continue; }
                if (empty > 0) b.append(empty);
                empty = 0;
                char c = "pnbrqk".charAt(p.pc[s]);
                b.append(p.co[s] == 1 ? Character.toUpperCase(c) : c);
            }
            if (empty > 0) b.append(empty);
            if (r < 7) b.append('/');
        }
        b.append(p.side == 1 ? " w " : " b ");
        for (int i = 0; i < 4; i++) if ((p.castle & 1 << i) != 0) b.append("KQkq".charAt(i));
        if (p.castle == 0) b.append('-');
        b.append(' ').append(p.ep >= 0 ? name(p.ep) : "-").append(' ').append(p.half).append(' ').append(p.full);
        return b.toString();
    }

    /** Placement, side, castling and e.p. (only when a pawn could take there): the repetition and book key. */
    static String key(Pos p) {
        Pos q = p;
        if (p.ep >= 0) {
            int r = (p.ep >> 3) + (p.side == 1 ? 1 : -1), f = p.ep & 7;
            if (!at(p, r, f - 1, 0, p.side) && !at(p, r, f + 1, 0, p.side)) { q = p.copy(); q.ep = -1; }
        }
        String[] f = fen(q).split(" ");
        return f[0] + " " + f[1] + " " + f[2] + " " + f[3];
    }

    /** SAN of legal move m in p (legal = p's legal moves). */
    static String san(Pos p, int m, int[] legal) {
        int from = m & 63, to = m >> 6 & 63, t = p.pc[from];
        String s;
        if ((m & SHORT_CASTLE) != 0) s = "O-O";
        else if ((m & LONG_CASTLE) != 0) s = "O-O-O";
        else {
            boolean capture = p.pc[to] >= 0 || (t == 0 && to == p.ep);
            StringBuilder b = new StringBuilder();
            if (t == 0) {
                if (capture) b.append(name(from).charAt(0));
            } else {
                b.append("NBRQK".charAt(t - 1));
                boolean other = false, sameFile = false, sameRank = false;
                for (int l : legal) {
                    int lf = l & 63;
                    if (lf == from || (l >> 6 & 63) != to || p.pc[lf] != t) continue;
                    other = true;
                    sameFile |= (lf & 7) == (from & 7);
                    sameRank |= (lf >> 3) == (from >> 3);
                }
                if (other && (!sameFile || sameRank)) b.append(name(from).charAt(0));
                if (other && sameFile) b.append(name(from).charAt(1));
            }
            if (capture) b.append('x');
            b.append(name(to));
            if (m >>> 20 != 0) b.append('=').append("NBRQ".charAt((m >>> 20) - 1));
            s = b.toString();
        }
        Pos q = make(p, m);
        return inCheck(q, q.side) ? s + (legal(q).length == 0 ? "#" : "+") : s;
    }

    static int parse(Pos p, int[] legal, String str) {
        if (str == null) return -1;
        String s = str.trim().replaceAll("[+#!?]|e\\.p\\.", "").replace('0', 'O');
        if (s.matches("[a-h][1-8][a-h][1-8][qrbnQRBN]?")) {
            int from = square(s.substring(0, 2)), to = square(s.substring(2, 4));
            int pr = s.length() == 5 ? "nbrq".indexOf(Character.toLowerCase(s.charAt(4))) + 1 : 4;
            for (int m : legal)
                if ((m & 63) == from && (m >> 6 & 63) == to && (m >>> 20 == 0 || m >>> 20 == pr)) return m;
            return -1;
        }
        if (s.equals("O-O") || s.equals("O-O-O")) {
            for (int m : legal) if ((m & (s.length() == 3 ? SHORT_CASTLE : LONG_CASTLE)) != 0) return m;
            return -1;
        }
        Matcher x = SAN.matcher(s);
        if (!x.matches()) return -1;
        int piece = x.group(1).isEmpty() ? 0 : "NBRQK".indexOf(x.group(1)) + 1, to = square(x.group(4)), found = -1;
        int pr = x.group(5).isEmpty() ? 0 : "NBRQ".indexOf(x.group(5)) + 1;
        for (int m : legal) {
            int from = m & 63;
            if (p.pc[from] != piece || (m >> 6 & 63) != to || (m & (SHORT_CASTLE | LONG_CASTLE)) != 0) continue;
            if (!x.group(2).isEmpty() && name(from).charAt(0) != x.group(2).charAt(0)) continue;
            if (!x.group(3).isEmpty() && name(from).charAt(1) != x.group(3).charAt(0)) continue;
            if (m >>> 20 != 0 && m >>> 20 != (pr == 0 ? 4 : pr)) continue;
            if (found >= 0) return -1; // ambiguous
            found = m;
        }
        return found;
    }
}
