/*
 * Stand-in for the sign-in services, which are not rebuilt. The ticket service's part: the
 * click-on-pictures captcha (a PNG drawn here: a strip showing one colour over eight tiles; the
 * tiles of that colour are the answer, tapped at their centres), its check, the login with the
 * accounts of Accounts, and checkUser from the session. The app server's part (module User): the
 * code for a mobile number, which is sent nowhere but kept, and the sign-in with it.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class LoginService {

    /** The captcha image, its eight tiles (4 x 2) and how far from a tile's centre a tap still counts. */
    private static final int WIDTH = 293;
    private static final int HEIGHT = 190;
    private static final int TILE = 67;
    private static final int TOP = 40;
    private static final int RADIUS = 30;
    private static final int[] COLOURS = {0xd9534f, 0x5cb85c, 0x428bca, 0xf0ad4e, 0x9b59b6, 0x34495e};

    /** The tile centres that answer the captcha last issued to a session, by session + "|" + rand. */
    private static final Map<String, List<int[]>> captchas = new ConcurrentHashMap<>();
    /** The code last issued for a mobile number. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    private final Accounts accounts;
    private final AppServer appServer;
    /** The user id of each mobile number that has signed in. */
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Random random = new Random();

    LoginService(Accounts accounts, AppServer appServer) {
        this.accounts = accounts;
        this.appServer = appServer;
    }

    void addRoutes(StandInServer server) {
        server.route("/otn/passcodeNew/getPassCodeNew", this::getPassCode);
        server.route("/otn/passcodeNew/checkRandCodeAnsyn", this::checkRandCode);
        server.route("/otn/login/loginAysnSuggest", this::login);
        server.route("/otn/login/checkUser", this::checkUser);
        appServer.action("User", "getCaptcha", this::getCaptcha);
        appServer.action("User", "signIn", this::signIn);
    }

    /** For a test's own use: the points (image pixels) that answer the session's captcha for rand. */
    public static List<int[]> captchaAnswer(String session, String rand) {
        return captchas.get(session + "|" + rand);
    }

    /** For a test's own use: the code issued for the mobile number. */
    public static String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** A new captcha for the session and the request's rand ("sjrand" login, "randp" order). */
    private StandInServer.Reply getPassCode(StandInServer.Request request) {
        int colour = random.nextInt(COLOURS.length);
        List<int[]> targets = new ArrayList<>();
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, WIDTH, HEIGHT, 0xffffff);
        fill(image, 0, 0, WIDTH, TOP - 5, 0xeeeeee);
        fill(image, 5, 5, 25, 25, COLOURS[colour]);
        for (int i = 0; i < 8; i++) {
            int x = 5 + i % 4 * (TILE + 5);
            int y = TOP + i / 4 * (TILE + 5);
            // At least one tile is a target; the others take any other colour.
            boolean target = i == 7 && targets.isEmpty() || random.nextInt(3) == 0;
            int other = (colour + 1 + random.nextInt(COLOURS.length - 1)) % COLOURS.length;
            fill(image, x, y, TILE, TILE, COLOURS[target ? colour : other]);
            if (target) {
                targets.add(new int[]{x + TILE / 2, y + TILE / 2});
            }
        }
        captchas.put(request.session + "|" + request.params.get("rand"), targets);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StandInServer.Reply("image/png", png.toByteArray());
    }

    private static void fill(BufferedImage image, int left, int top, int width, int height, int rgb) {
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
    }

    /** @return whether the taps "x1,y1,x2,y2,..." hit each target once, one tap a target */
    static boolean isAnswer(List<int[]> targets, String randCode) {
        if (targets == null || randCode == null || randCode.isEmpty()) {
            return false;
        }
        String[] numbers = randCode.split(",");
        if (numbers.length != targets.size() * 2) {
            return false;
        }
        for (int[] target : targets) {
            boolean hit = false;
            for (int i = 0; i + 1 < numbers.length && !hit; i += 2) {
                try {
                    int dx = Integer.parseInt(numbers[i].trim()) - target[0];
                    int dy = Integer.parseInt(numbers[i + 1].trim()) - target[1];
                    hit = dx * dx + dy * dy <= RADIUS * RADIUS;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private StandInServer.Reply checkRandCode(StandInServer.Request request) {
        boolean right = isAnswer(captchaAnswer(request.session, request.params.get("rand")), request.params.get("randCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", right ? "1" : "0");
        data.put("msg", right ? "TRUE" : "FALSE");
        return StandInServer.json(TicketService.reply(true, null, data));
    }

    /** The login captcha is spent by the attempt, right or wrong. */
    private StandInServer.Reply login(StandInServer.Request request) {
        List<int[]> targets = captchas.remove(request.session + "|sjrand");
        String name = request.params.get("loginUserDTO.user_name");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!isAnswer(targets, request.params.get("randCode"))) {
            return StandInServer.json(TicketService.reply(false, "验证码不正确", data));
        }
        if (!accounts.check(name, request.params.get("userDTO.password"))) {
            return StandInServer.json(TicketService.reply(true, "登录名不存在或密码错误", data));
        }
        accounts.signIn(request.session, name);
        data.put("loginCheck", "Y");
        return StandInServer.json(TicketService.reply(true, null, data));
    }

    private StandInServer.Reply checkUser(StandInServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", accounts.accountOf(request.session) != null);
        return StandInServer.json(TicketService.reply(true, null, data));
    }

    private StandInServer.Reply getCaptcha(JSONObject query, StandInServer.Request request) {
        String mobile = query.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return AppServer.reply(false, null);
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return AppServer.reply(true, null);
    }

    /** The code is spent by a right sign-in. */
    private StandInServer.Reply signIn(JSONObject query, StandInServer.Request request) {
        String mobile = query.getString("mobile");
        String code = query.getString("captcha");
        if (mobile == null || code == null || !codes.remove(mobile, code)) {
            return AppServer.reply(false, null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_account", mobile);
        user.put("user_id", userIds.computeIfAbsent(mobile, m -> String.valueOf(10001 + userIds.size())));
        user.put("user_phone", mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        return AppServer.reply(true, data);
    }
}
