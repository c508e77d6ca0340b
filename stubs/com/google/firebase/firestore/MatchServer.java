// Stand-in for the game's matchmaking server (not in the code): pairs players in the in-process
// Firestore store, see stubs/README.md and shared/gaps/online.md §2d.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * After each change of the store it looks, on the main looper, for
 * - two players waiting in W/{uid} (random match): the earlier one becomes p1; both W entries are consumed;
 * - a room R/{id} holding pk1 and pk2 and still at s 0: slot 1 becomes p1; the room is marked s 1.
 * For each pair it writes Games/{mk}/MS/M {ms:2}, the first move Games/{mk}/mn/m and lm/{uid} for both.
 * When a game's MS reaches 3 or 4, the lm entries that point at it are removed.
 */
public final class MatchServer {
    private static final String START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

    private static final SecureRandom random = new SecureRandom();

    private MatchServer() {
    }

    /** Called by the store after each commit; a pass runs later on the main looper (a pass with nothing to do writes nothing). */
    static void wake() {
        new Handler(Looper.getMainLooper()).post(MatchServer::pass);
    }

    private static void pass() {
        List<FirestoreStore.Write> writes = new ArrayList<>();

        List<String> waiting = FirestoreStore.list("W");
        for (int i = 0; i + 1 < waiting.size(); i += 2) {
            String pathA = waiting.get(i);
            String pathB = waiting.get(i + 1);
            Map<String, Object> a = FirestoreStore.read(pathA);
            Map<String, Object> b = FirestoreStore.read(pathB);
            if (a == null || b == null) {
                continue;
            }
            addMatch(writes, id(pathA), a.get("n"), a.get("p"), a.get("c"), id(pathB), b.get("n"), b.get("p"), b.get("c"));
            writes.add(new FirestoreStore.DeleteWrite(pathA));
            writes.add(new FirestoreStore.DeleteWrite(pathB));
        }

        for (String roomPath : FirestoreStore.list("R")) {
            Map<String, Object> room = FirestoreStore.read(roomPath);
            if (room == null || !(room.get("pk1") instanceof String) || !(room.get("pk2") instanceof String)
                    || room.get("s") instanceof Number && ((Number) room.get("s")).longValue() != 0) {
                continue;
            }
            addMatch(writes, (String) room.get("pk1"), room.get("pn1"), room.get("pp1"), room.get("c1"),
                    (String) room.get("pk2"), room.get("pn2"), room.get("pp2"), room.get("c2"));
            Map<String, Object> mark = new LinkedHashMap<>();
            mark.put("s", 1L);
            writes.add(new FirestoreStore.SetWrite(roomPath, mark, true));
        }

        for (String lmPath : FirestoreStore.list("lm")) {
            Map<String, Object> lm = FirestoreStore.read(lmPath);
            Map<String, Object> state = lm == null || lm.get("mk") == null ? null
                    : FirestoreStore.read("Games/" + lm.get("mk") + "/MS/M");
            Object ms = state == null ? null : state.get("ms");
            if (ms instanceof Number && (((Number) ms).longValue() == 3 || ((Number) ms).longValue() == 4)) {
                writes.add(new FirestoreStore.DeleteWrite(lmPath));
            }
        }

        if (!writes.isEmpty()) {
            FirestoreStore.commit(writes);
        }
    }

    private static void addMatch(List<FirestoreStore.Write> writes, String uid1, Object name1, Object photo1, Object stake1,
                                 String uid2, Object name2, Object photo2, Object stake2) {
        String mk = newKey();

        Map<String, Object> state = new LinkedHashMap<>();
        state.put("ms", 2L);
        writes.add(new FirestoreStore.SetWrite("Games/" + mk + "/MS/M", state, false));

        Map<String, Object> move = new LinkedHashMap<>();
        move.put("br", START_FEN);
        move.put("cu", "p1");
        move.put("f", 0L);
        move.put("m", 0L);
        move.put("s", 1L);
        move.put("t", 0L);
        move.put("ti", FieldValue.SERVER_TIMESTAMP_INSTANCE);
        writes.add(new FirestoreStore.SetWrite("Games/" + mk + "/mn/m", move, false));

        writes.add(new FirestoreStore.SetWrite("lm/" + uid1,
                details(mk, "p1", uid2, name1, name2, photo1, photo2, stake1, stake2), false));
        writes.add(new FirestoreStore.SetWrite("lm/" + uid2,
                details(mk, "p2", uid1, name1, name2, photo1, photo2, stake1, stake2), false));
    }

    private static Map<String, Object> details(String mk, String pk, String opid, Object n1, Object n2,
                                               Object pp1, Object pp2, Object c1, Object c2) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mk", mk);
        d.put("pk", pk);
        d.put("opid", opid);
        d.put("n1", n1);
        d.put("n2", n2);
        d.put("pp1", pp1);
        d.put("pp2", pp2);
        d.put("c1", c1 instanceof Number ? ((Number) c1).longValue() : 0L);
        d.put("c2", c2 instanceof Number ? ((Number) c2).longValue() : 0L);
        return d;
    }

    private static String id(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A fresh document id, like Firestore's automatic ids (20 letters and digits). */
    private static String newKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
