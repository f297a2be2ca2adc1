// Stand-in for the app's H5 pages (/appwebview/#/<key>): one small page that names itself after the key
// and takes the data the app hands it through its script calls.
package backend;

/** The page served for every /appwebview/ address (the #/key part never reaches the server). */
final class WebPage {

    static final String HTML = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1">
            <title>详情</title>
            <style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}pre{white-space:pre-wrap;background:#f5f5f5;padding:8px}</style>
            </head>
            <body>
            <h1 id="title">详情</h1>
            <div id="content"></div>
            <pre id="data"></pre>
            <p><button onclick="post('UserInfoEvent')">我的信息</button> <button onclick="post('CloseEvent')">关闭</button></p>
            <script>
            var TITLES = {agreement: '用户协议', privacy: '隐私政策', 'private': '隐私政策', inviteperson: '邀请好友',
                paydetail: '工资明细', payhistory: '历史工资', Recommend: '推荐奖励', progress: '活动奖励',
                activity: '活动', register: '注册', guide: '新手指南'};
            var TEXTS = {agreement: '欢迎使用本平台。注册即表示您同意遵守平台的服务条款。',
                privacy: '我们仅在提供服务所必需的范围内收集和使用您的个人信息。',
                'private': '我们仅在提供服务所必需的范围内收集和使用您的个人信息。',
                inviteperson: '邀请好友注册并入职，即可获得推荐奖励。',
                activity: '参与活动领取红包奖励。',
                guide: '完善个人信息、通过实名认证后，即可报名岗位、签署合同并按月领取工资。'};
            function key() { return location.hash.replace(/^#\\/?/, '').split('?')[0]; }
            function show() {
                var k = key(), t = TITLES[k] || k || '详情';
                document.title = t;
                document.getElementById('title').textContent = t;
                document.getElementById('content').textContent = TEXTS[k] || '';
            }
            function take(name, arg) {
                var text = typeof arg === 'string' ? arg : JSON.stringify(arg);
                try { text = JSON.stringify(JSON.parse(text), null, 2); } catch (e) {}
                document.getElementById('data').textContent = name + ' ' + text;
            }
            function post(eventName) {
                if (window.android && window.android.postMessage) {
                    window.android.postMessage(JSON.stringify({eventName: eventName, arg: {}}));
                }
            }
            function getBasicData(s) { take('basic', s); }
            function getMonthData(s) { take('month', s); }
            function getRmoney(s) { take('recommend', s); }
            function getPmoney(s) { take('progress', s); }
            function userInfoEventResult(s) { take('user', s); }
            window.onhashchange = show;
            show();
            </script>
            </body>
            </html>
            """;

    private WebPage() {
    }
}
