/*
 * Drives the program as a whole. Requests pass through MockMvc and the real interceptors, and
 * services are called directly. Log-in reaches a local HTTP server answering as WeChat, whose port
 * is registered before the context starts. Each test adds its own rows keyed by a random id and
 * gets a token by logging in a user it has just added. MockMvc runs requests on the test's thread,
 * so they join the test's transaction and see its uncommitted rows.
 */
package com.quavirel.matchmaked;

import com.joneying.web.redis.RedisManager;
import com.quavirel.matchmaked.basic.bean.BasicUser;
import com.quavirel.matchmaked.basic.bean.BasicUserApp;
import com.quavirel.matchmaked.basic.entity.BasicCity;
import com.quavirel.matchmaked.basic.entity.BasicProvince;
import com.quavirel.matchmaked.basic.service.BasicCityService;
import com.quavirel.matchmaked.basic.service.BasicProvinceService;
import com.quavirel.matchmaked.basic.service.BasicUserAppService;
import com.quavirel.matchmaked.basic.service.BasicUserService;
import com.quavirel.matchmaked.common.constant.MatchmakeConstant;
import com.quavirel.matchmaked.common.context.MyContext;
import com.quavirel.matchmaked.common.session.MySession;
import com.quavirel.matchmaked.util.DateUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.transaction.annotation.Transactional;

import wechat.WeChatApiStandIn;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasKey;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The endpoints as a client calls them and the services as the rest of the program calls them, on
 * MariaDB and Redis, with WeChat's stand-in; rows roll back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class MatchmakedApplicationTests {

    @Resource
    private MockMvc mockMvc;

    @Resource
    private RedisManager redisManager;

    @Resource
    private BasicProvinceService basicProvinceService;

    @Resource
    private BasicCityService basicCityService;

    @Resource
    private BasicUserService basicUserService;

    @Resource
    private BasicUserAppService basicUserAppService;

    /**
     * A fresh 8-character prefix of a UUID per test instance, woven into openids and names so that
     * rows already in the database never match.
     */
    private final String id = UUID.randomUUID().toString().substring(0, 8);

    @DynamicPropertySource
    static void weChat(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the OS choose a free port; registering it here, before the context starts,
        // is what lets WxMaConfig read it.
        int port = WeChatApiStandIn.start(0).getAddress().getPort();
        registry.add("wx.miniapp.api-host-url", () -> "http://localhost:" + port);
    }

    /**
     * Depends on add writing the generated id back into user, which later assertions read.
     */
    private BasicUser user(String openId, String unionId) {
        BasicUser user = new BasicUser();
        user.setMatchmakedOpenId(openId);
        user.setUnionid(unionId);
        basicUserService.add(user);
        return user;
    }

    private List<Integer> userIds(List<BasicUser> users) {
        return users.stream().map(BasicUser::getId).collect(Collectors.toList());
    }

    /**
     * Returns the token header, or null when log-in failed.
     */
    private String login(String code) throws Exception {
        return mockMvc.perform(post("/basicUser/login/" + code)).andReturn().getResponse().getHeader("Access-Token");
    }

    /**
     * createTime is set by hand so that findPage can filter on an exact, known value.
     */
    private BasicCity city(int pid, String name, String createTime) {
        BasicCity city = new BasicCity();
        city.setPid(pid);
        city.setName(name);
        city.setCreateTime(DateUtil.stringToDate(createTime));
        basicCityService.save(city);
        return city;
    }

    @Test
    void loginSyncsIdsAndOpensSession() throws Exception {
        BasicUser user = user(id, "old-" + id);
        // The code "id:new-id" comes back from WeChat as openid id and unionid new-id. The user is
        // found by openid, its stored unionid old-id is replaced, and a MySession for it is stored
        // under the returned token.
        MvcResult result = mockMvc.perform(post("/basicUser/login/" + id + ":new-" + id))
                .andExpect(jsonPath("$.code").value("200"))
                .andExpect(header().exists("Token-Expire"))
                .andReturn();
        Object session = redisManager.get(result.getResponse().getHeader("Access-Token"));
        assertInstanceOf(MySession.class, session);
        assertEquals(user.getId(), ((MySession) session).getUserId());
        assertEquals("new-" + id, basicUserService.findById(user.getId()).getUnionid());
    }

    @Test
    void loginOfUnknownUserGivesNoToken() throws Exception {
        // An openid with no user gives 601 and no token.
        mockMvc.perform(post("/basicUser/login/" + id))
                .andExpect(jsonPath("$.code").value("601"))
                .andExpect(header().doesNotExist("Access-Token"));

        // A user that exists but is DISABLED is refused the same way.
        BasicUser user = user(id, null);
        user.setStatus(MatchmakeConstant.DISABLED);
        basicUserService.updateByPrimaryKeySelective(user);
        mockMvc.perform(post("/basicUser/login/" + id))
                .andExpect(jsonPath("$.code").value("601"))
                .andExpect(header().doesNotExist("Access-Token"));
    }

    @Test
    void gateNeedsLiveTokenAndContextHoldsItsSession() throws Exception {
        BasicCity city = city(1, "gate", "2020-01-02 03:04:05");
        // Missing and unknown tokens both get this exact body.
        String denied = "{\"code\":\"600\",\"msg\":\"请先授权.\"}";
        assertEquals(denied, mockMvc.perform(get("/basicCity/findById/" + city.getId())).andReturn().getResponse().getContentAsString());
        assertEquals(denied, mockMvc.perform(get("/basicCity/findById/" + city.getId()).header("Access-Token", "unknown"))
                .andReturn().getResponse().getContentAsString());
        // OPTIONS passes the gate without a token, as a CORS preflight needs.
        mockMvc.perform(options("/basicCity/findById/" + city.getId())).andExpect(status().isOk());

        BasicUser user = user(id, null);
        String token = login(id);
        // Clearing the context first shows that the next request set it; MockMvc runs on this
        // thread, so the value is still there afterwards.
        MyContext.session(null);
        mockMvc.perform(get("/basicCity/findById/" + city.getId()).header("Access-Token", token))
                .andExpect(jsonPath("$.data.name").value("gate"));
        assertEquals(user.getId(), MyContext.userId());
    }

    @Test
    void provinces() throws Exception {
        BasicProvince province = new BasicProvince();
        province.setName("province-" + id);
        basicProvinceService.save(province);
        // findList answers without a token, while findById below needs one.
        mockMvc.perform(post("/basicProvince/findList")).andExpect(jsonPath("$.data[*].name", hasItem(province.getName())));

        user(id, null);
        String token = login(id);
        mockMvc.perform(get("/basicProvince/findById/" + province.getId()).header("Access-Token", token))
                .andExpect(jsonPath("$.data.name").value(province.getName()));
        // An unknown id gives a body whose data key is present but null.
        mockMvc.perform(get("/basicProvince/findById/-1").header("Access-Token", token))
                .andExpect(jsonPath("$.data").doesNotExist())
                .andExpect(jsonPath("$", hasKey("data")));
    }

    @Test
    void citiesByPid() throws Exception {
        // Negative pids are used by this test alone; -8 has no cities and must give an empty list,
        // not null.
        city(-7, "a", "2020-01-02 03:04:05");
        mockMvc.perform(get("/basicCity/findCityByPid/-7")).andExpect(jsonPath("$.data[*].name", contains("a")));
        mockMvc.perform(get("/basicCity/findCityByPid/-8")).andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void findPagePagesAndFiltersByDate() throws Exception {
        // Three cities under -9: page 2 of size 2 holds the third one alone, with total 3 and
        // pages 2 (3 over 2, rounded up).
        city(-9, "old", "2020-01-02 03:04:05");
        city(-9, "b", "2021-01-01 00:00:00");
        city(-9, "c", "2021-01-01 00:00:00");
        user(id, null);
        String token = login(id);
        mockMvc.perform(post("/basicCity/findPage").header("Access-Token", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"pid\":-9,\"pageNum\":2,\"pageSize\":2}"))
                .andExpect(jsonPath("$.data.records.length()").value(1))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.pages").value(2));
        // Only "old" has this exact createTime, so the date filter must match it to the second.
        mockMvc.perform(post("/basicCity/findPage").header("Access-Token", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"pid\":-9,\"createTime\":\"2020-01-02 03:04:05\"}"))
                .andExpect(jsonPath("$.data.records[*].name", contains("old")));
    }

    @Test
    void apiDocsListTheEndpoints() throws Exception {
        // Fetched without a token, which WebMvcConfig allows for /v2/api-docs. Each path is the
        // controller name without "Controller", then the method name, then each path variable.
        mockMvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.paths", hasKey("/basicProvince/findList")))
                .andExpect(jsonPath("$.paths", hasKey("/basicProvince/findById/{id}")))
                .andExpect(jsonPath("$.paths", hasKey("/basicCity/findPage")))
                .andExpect(jsonPath("$.paths", hasKey("/basicCity/findById/{id}")))
                .andExpect(jsonPath("$.paths", hasKey("/basicCity/findCityByPid/{pid}")))
                .andExpect(jsonPath("$.paths", hasKey("/basicUser/login/{code}")));
    }

    @Test
    void usersAreAddedUpdatedAndFound() {
        BasicUser user = user("open-" + id, "union-" + id);
        BasicUser other = user("other-" + id, null);
        // add must stamp createTime.
        assertNotNull(basicUserService.findById(user.getId()).getCreateTime());
        assertEquals(user.getId(), basicUserService.findByMatchmakedOpenId("open-" + id).getId());
        assertEquals(user.getId(), basicUserService.findByUnionid("union-" + id).getId());
        assertTrue(userIds(basicUserService.findList()).containsAll(List.of(user.getId(), other.getId())));
        // findList with ids gives exactly those users in this order; findByIds with an empty list
        // gives an empty list rather than failing.
        assertEquals(List.of(user.getId(), other.getId()), userIds(basicUserService.findList(List.of(user.getId(), other.getId()))));
        assertEquals(List.of(other.getId()), userIds(basicUserService.findByIds(List.of(other.getId()))));
        assertTrue(basicUserService.findByIds(Collections.emptyList()).isEmpty());

        // Only id and deleted are set, so a selective update changes just deleted and must also
        // stamp updateTime; a deleted user is no longer found by unionid.
        BasicUser change = new BasicUser();
        change.setId(user.getId());
        change.setDeleted(true);
        basicUserService.updateByPrimaryKeySelective(change);
        assertNotNull(basicUserService.findById(user.getId()).getUpdateTime());
        assertNull(basicUserService.findByUnionid("union-" + id));
    }

    @Test
    void openIdComesFirstThenUnionId() {
        // The first user matches by openid, the second only by unionid.
        BasicUser byOpenId = user("open-" + id, null);
        BasicUser byUnionId = user("old-" + id, "union-" + id);
        // When both match, but different users, openid wins.
        assertEquals(byOpenId.getId(), basicUserService.findByMatchmakedOpenIdAndUnionId("open-" + id, "union-" + id).getId());
        // An unknown openid falls back to the unionid.
        assertEquals(byUnionId.getId(), basicUserService.findByMatchmakedOpenIdAndUnionId("new-" + id, "union-" + id).getId());
        // A blank unionid with an unknown openid finds no one.
        assertNull(basicUserService.findByMatchmakedOpenIdAndUnionId("new-" + id, " "));
    }

    @Test
    void appBindingsCountOnlyWhenEnabledAndNotDeleted() {
        BasicUser user = user("open-" + id, null);
        // The two-argument add gives a binding that counts; the other two are built by hand as
        // disabled and deleted.
        basicUserAppService.add("app-" + id, "app-open-" + id, user.getId());
        BasicUserApp disabled = new BasicUserApp();
        disabled.setAppid("app-" + id);
        disabled.setOpenid("disabled-" + id);
        disabled.setUserId(user.getId());
        disabled.setStatus(MatchmakeConstant.DISABLED);
        basicUserAppService.add(disabled);
        BasicUserApp deleted = new BasicUserApp();
        deleted.setAppid("app-" + id);
        deleted.setOpenid("deleted-" + id);
        deleted.setUserId(user.getId());
        deleted.setDeleted(true);
        basicUserAppService.add(deleted);

        // findByUserId returns only the plain binding; findByAppIdOpenId likewise misses disabled
        // and deleted rows, and the one it finds has createTime set.
        assertEquals(List.of("app-open-" + id), basicUserAppService.findByUserId(user.getId()).stream().map(BasicUserApp::getOpenid)
                .collect(Collectors.toList()));
        assertNotNull(basicUserAppService.findByAppIdOpenId("app-" + id, "app-open-" + id).getCreateTime());
        assertNull(basicUserAppService.findByAppIdOpenId("app-" + id, "disabled-" + id));
        assertNull(basicUserAppService.findByAppIdOpenId("app-" + id, "deleted-" + id));
    }

    @Test
    void appIdOpenIdFindsTheBoundEnabledUser() {
        BasicUser user = user("open-" + id, null);
        basicUserAppService.add("app-" + id, "app-open-" + id, user.getId());
        // The user is reached through its app binding; an openid without a binding gives null.
        assertEquals(user.getId(), basicUserService.findByAppIdOpenId("app-" + id, "app-open-" + id).getId());
        assertNull(basicUserService.findByAppIdOpenId("app-" + id, "unbound-" + id));

        // Disabling the user hides it even though its binding is still enabled.
        user.setStatus(MatchmakeConstant.DISABLED);
        basicUserService.updateByPrimaryKeySelective(user);
        assertNull(basicUserService.findByAppIdOpenId("app-" + id, "app-open-" + id));
    }
}
