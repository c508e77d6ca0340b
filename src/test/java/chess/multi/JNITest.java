package chess.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/** The engine's rules through the calls the app makes: moves, states, FEN, history, book and search. */
public class JNITest {

  static JNI at(String fen) {
    JNI e = new JNI();
    assertTrue(fen, e.initFEN(fen));
    return e;
  }

  static void play(JNI e, String... moves) {
    for (String m : moves) {
      assertEquals(m, 1, e.move(e.parseMove(m)));
    }
  }

  /** Legal moves starting on square from. */
  static int movesFrom(JNI e, int from) {
    int n = 0;
    for (int i = 0; i < e.getMoveArraySize(); i++) if ((e.getMoveArrayAt(i) & 63) == from) n++;
    return n;
  }

  static long perft(JNI e, int depth) {
    int n = e.getMoveArraySize();
    if (depth == 1) return n;
    int[] moves = new int[n];
    for (int i = 0; i < n; i++) moves[i] = e.getMoveArrayAt(i);
    long total = 0;
    for (int m : moves) {
      assertEquals(1, e.move(m));
      total += perft(e, depth - 1);
      e.undo();
    }
    return total;
  }

  @Test
  public void perftCountsMatchTheKnownPositions() {
    assertEquals(8902, perft(new JNI(), 3));
    // castling, en passant, pins and checks
    assertEquals(97862, perft(at("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq - 0 1"), 3));
    // en passant that would uncover a check along the rank
    assertEquals(2812, perft(at("8/2p5/3p4/KP5r/1R3p1k/8/4P1P1/8 w - - 0 1"), 3));
    // promotions with captures, castling rights, moves out of check
    assertEquals(9467, perft(at("r3k2r/Pppp1ppp/1b3nbN/nP6/BBP1P3/q4N2/Pp1P2PP/R2Q1RK1 w kq - 0 1"), 3));
  }

  @Test
  public void castlingEnPassantPromotionAndPins() {
    JNI e = at("r3k2r/8/8/8/8/8/8/R3K2R w KQkq - 0 1");
    play(e, "O-O");
    assertEquals("r3k2r/8/8/8/8/8/8/R4RK1 b kq - 1 1", e.toFEN());
    // not through an attacked square (f1), while the long side stays free
    e = at("r3kr2/8/8/8/8/8/8/R3K2R w KQq - 0 1");
    assertEquals(-1, e.parseMove("O-O"));
    assertNotEquals(-1, e.parseMove("O-O-O"));
    // not out of check, and not after the king has moved and come back
    assertEquals(-1, at("r3k2r/8/8/8/8/8/4r3/R3K2R w KQkq - 0 1").parseMove("O-O-O"));
    e = at("r3k2r/8/8/8/8/8/8/R3K2R w KQkq - 0 1");
    play(e, "Kf1", "Kf8", "Ke1", "Ke8");
    assertEquals(-1, e.parseMove("O-O"));

    e = at("4k3/3p4/8/4P3/8/8/8/4K3 b - - 0 1");
    play(e, "d5");
    assertEquals("4k3/8/8/3pP3/8/8/8/4K3 w - d6 0 2", e.toFEN());
    play(e, "exd6");
    assertEquals("exd6", e.getMyMoveToString());
    assertEquals("4k3/8/3P4/8/8/8/8/4K3 b - - 0 2", e.toFEN());
    // only right after the double step, and not when it uncovers a check
    e = at("4k3/3p4/8/4P3/8/8/8/4K3 b - - 0 1");
    play(e, "d5", "Kd2", "Kd7");
    assertEquals(-1, e.parseMove("exd6"));
    assertEquals(-1, at("8/8/8/KPp4r/8/8/8/7k w - c6 0 1").parseMove("bxc6"));

    e = at("8/P6k/8/8/8/8/8/K7 w - - 0 1");
    int pieces = 0;
    for (int i = 0; i < e.getMoveArraySize(); i++) {
      int m = e.getMoveArrayAt(i);
      if ((m & 63) == 8) pieces |= 1 << (m >> 20);
    }
    assertEquals(0b11110, pieces); // knight, bishop, rook and queen
    e.setPromo(1);
    assertEquals(1, e.move(8)); // a7-a8 given without a piece: the one set
    assertEquals("N7/7k/8/8/8/8/8/K7 b - - 0 1", e.toFEN());
    assertEquals("a8=N", e.getMyMoveToString());

    // a pinned bishop cannot move; a pinned rook only along the pin
    assertEquals(0, movesFrom(at("4k3/4r3/8/8/8/8/4B3/4K3 w - - 0 1"), 52));
    e = at("4k3/4r3/8/8/8/8/4R3/4K3 w - - 0 1");
    assertEquals(5, movesFrom(e, 52));
    for (int i = 0; i < e.getMoveArraySize(); i++) {
      int m = e.getMoveArrayAt(i);
      if ((m & 63) == 52) assertEquals(4, (m >> 6 & 63) % 8);
    }
  }

  @Test
  public void statesForCheckMateStalemateAndDraws() {
    JNI e = at("4k3/8/8/8/8/8/8/R3K3 w - - 0 1");
    play(e, "Ra8");
    assertEquals("Ra8+", e.getMyMoveToString());
    assertEquals(2, e.getState());
    assertEquals(0, e.isEnded());
    e = at("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1");
    play(e, "Ra8");
    assertEquals("Ra8#", e.getMyMoveToString());
    assertEquals(6, e.getState());
    assertEquals(6, e.isEnded());
    assertEquals(0, e.move(e.getMoveArrayAt(0))); // nothing is played after the end
    e = at("7k/8/6Q1/8/8/8/8/K7 w - - 0 1");
    play(e, "Qf7");
    assertEquals(7, e.getState());
    e = at("7k/8/8/8/8/8/4N3/K1r5 w - - 0 1");
    play(e, "Nxc1");
    assertEquals(4, e.getState());
    e = at("7k/8/8/8/8/8/8/K5R1 w - - 99 80");
    play(e, "Rf1");
    assertEquals(5, e.getState());
    e = new JNI();
    play(e, "Nf3", "Nf6", "Ng1", "Ng8", "Nf3", "Nf6", "Ng1");
    assertEquals(1, e.getState());
    play(e, "Ng8");
    assertEquals(8, e.getState());
  }

  @Test
  public void fenInAndOut() {
    for (String fen : new String[] {
        "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
        "r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R b Kq - 3 17",
        "rnbqkbnr/ppp1pppp/8/3pP3/8/8/PPPP1PPP/RNBQKBNR w KQkq d6 0 3"}) {
      assertEquals(fen, at(fen).toFEN());
    }
    // castling without its rook, and an e.p. square no pawn stepped over, are dropped
    assertEquals("4k3/8/8/8/8/8/8/4K2R w K - 0 1", at("4k3/8/8/8/8/8/8/4K2R w KQ e3 0 1").toFEN());
    JNI e = new JNI();
    assertFalse(e.initFEN("4k2R/8/8/8/8/8/8/4K3 w - - 0 1")); // the side not to move is in check
    assertFalse(e.initFEN("4k3/8/8/8/8/8/8/3KK3 w - - 0 1"));
    assertFalse(e.initFEN("4k3/8/8/8/8/8/8/4K3/8 w - - 0 1"));
    assertFalse(e.initFEN("P3k3/8/8/8/8/8/8/4K3 w - - 0 1"));

    // the set-up calls the app makes: an empty board, pieces, rights, side, then commit
    e.putPiece(4, 5, 0);
    e.putPiece(60, 5, 1);
    e.putPiece(63, 3, 1);
    e.setCastlingsEPAnd50(0, 1, 0, 0, -1, 7);
    e.setTurn(0);
    assertEquals(1, e.commitBoard());
    assertEquals("4k3/8/8/8/8/8/8/4K2R b K - 7 1", e.toFEN());
    assertEquals(1, e.getNumBoard());
    e.putPiece(4, 5, 0);
    e.putPiece(12, 3, 1);
    e.putPiece(60, 5, 1);
    e.setTurn(1); // black is in check with white to move: refused, nothing changes
    assertEquals(0, e.commitBoard());
    assertEquals("4k3/8/8/8/8/8/8/4K2R b K - 7 1", e.toFEN());
  }

  @Test
  public void historyKeepsLaterBoardsUntilAnotherMove() {
    JNI e = new JNI();
    play(e, "e4", "e5", "Nf3");
    assertEquals(4, e.getNumBoard());
    e.undo();
    e.undo();
    assertEquals(2, e.getNumBoard());
    assertEquals(4, e.getNumBoards());
    assertEquals(1, e.goToBoard(3));
    assertEquals("Nf3", e.getMyMoveToString());
    e.undo();
    play(e, "Nc3");
    assertEquals(4, e.getNumBoards());
    assertEquals("rnbqkbnr/pppp1ppp/8/4p3/4P3/2N5/PPPP1PPP/R1BQKBNR b KQkq - 1 2", e.toFEN());
    // notation names the piece that moves when two can
    e = at("4k3/8/8/8/8/8/8/RN2KN1R w - - 0 1");
    play(e, "Nbd2");
    assertEquals("Nbd2", e.getMyMoveToString());
    e = at("4k3/8/8/R7/8/8/8/R3K3 w - - 0 1");
    play(e, "R1a3");
    assertEquals("R1a3", e.getMyMoveToString());
  }

  @Test
  public void computerTakesTheBookThenSearches() throws Exception {
    File book = File.createTempFile("book", ".txt");
    Files.write(book.toPath(), "# test\nrnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - a2a3\n".getBytes());
    JNI e = new JNI();
    assertEquals(1, e.loadDB(book.getPath(), 1));
    assertEquals(e.parseMove("a3"), e.findBestMove(100));
    assertEquals(1, e.loadDB(book.getPath(), 0)); // used for no ply: searched
    assertEquals(-1, e.getBookMove());
    assertEquals(at("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1").parseMove("Ra8"), at("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1").findBestMove(500));
    JNI hanging = at("4k3/8/8/3q4/8/8/3R4/4K3 w - - 0 1");
    assertEquals(hanging.parseMove("Rxd5"), hanging.findBestMove(500));
    book.delete();
  }
}
